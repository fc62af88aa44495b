/*
 * Iterates a byte array front to back as unsigned bytes, keeping the next position in index, which
 * starts at 0.
 */
package c;

import kotlin.collections.UByteIterator;
import kotlin.jvm.internal.Intrinsics;

import java.util.NoSuchElementException;

public final class d_2 extends UByteIterator {
    public int index;
    public final byte[] array;

    public d_2(byte[] array) {
        // throw null raises a NullPointerException if checkParameterIsNotNull returns, so a null array is never
        // stored.
        if (array == null) {
            Intrinsics.checkParameterIsNotNull(array, "array");
            throw null;
        }
        this.array = array;
    }

    @Override
    public byte nextUByte() {
        int position = this.index;
        byte[] values = this.array;
        // Past the end it throws NoSuchElementException carrying the index; for a 3-byte array the
        // fourth call reports "3".
        if (position >= values.length) {
            throw new NoSuchElementException(String.valueOf(this.index));
        } else {
            // The index advances only when an element is returned, so hasNext stays false once the
            // array is exhausted.
            this.index = position + 1;
            return values[position];
        }
    }

    @Override
    public boolean hasNext() {
        return this.index < this.array.length;
    }
}
