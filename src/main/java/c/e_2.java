/*
 * Wraps an int as an unsigned 32-bit value for ordering and printing; equality and hash use the
 * raw int.
 */
package c;

import kotlin.jvm.internal.Intrinsics;

public final class e_2 implements Comparable {
    public final int data;

    @Override
    public int compareTo(Object other) {
        // XOR with Integer.MIN_VALUE flips the sign bit so signed comparison gives unsigned order:
        // -1 becomes 0x7FFFFFFF and 1 becomes 0x80000001, so -1 (4294967295) ranks above 1.
        return Intrinsics.compare(this.data ^ Integer.MIN_VALUE, ((e_2) other).data ^ Integer.MIN_VALUE);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof e_2 && this.data == ((e_2) other).data;
    }

    @Override
    public String toString() {
        // Widening then masking turns -1 into 4294967295.
        return String.valueOf(((long) this.data) & 0xFFFFFFFFL);
    }

    public e_2(int value) {
        this.data = value;
    }

    @Override
    public int hashCode() {
        return this.data;
    }
}
