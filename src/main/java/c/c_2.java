/*
 * Wraps a byte as an unsigned value from 0 to 255 for ordering and printing, while equality and
 * hash use the raw byte.
 */
package c;

import kotlin.jvm.internal.Intrinsics;

public final class c_2 implements Comparable {
    public final byte data;

    @Override
    public int compareTo(Object other) {
        // Masking with 0xFF maps (byte)-1 to 255, so it sorts above 1 and toString prints it as
        // "255".
        return Intrinsics.compare(this.data & 0xFF, ((c_2) other).data & 0xFF);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof c_2 && this.data == ((c_2) other).data;
    }

    @Override
    public String toString() {
        return String.valueOf(this.data & 0xFF);
    }

    public c_2(byte value) {
        this.data = value;
    }

    @Override
    public int hashCode() {
        return this.data;
    }
}
