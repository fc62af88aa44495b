/*
 * Wraps a short as an unsigned value from 0 to 65535 for ordering and printing, while equality and
 * hash use the raw short.
 */
package c;

import kotlin.jvm.internal.Intrinsics;

public final class j implements Comparable {
    public final short data;

    @Override
    public int compareTo(Object other) {
        // Masking with 0xFFFF maps (short)-1 to 65535, so it sorts above 1 and prints as "65535".
        return Intrinsics.compare(this.data & 0xFFFF, ((j) other).data & 0xFFFF);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof j && this.data == ((j) other).data;
    }

    @Override
    public String toString() {
        return String.valueOf(this.data & 0xFFFF);
    }

    public j(short value) {
        this.data = value;
    }

    @Override
    public int hashCode() {
        return this.data;
    }
}
