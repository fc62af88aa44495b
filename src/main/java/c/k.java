/*
 * Iterates a short array front to back as unsigned shorts, keeping the next position in index,
 * which starts at 0.
 */
package c;

import kotlin.collections.UShortIterator;
import kotlin.jvm.internal.Intrinsics;

import java.util.NoSuchElementException;

public final class k extends UShortIterator {
    public int index;
    public final short[] array;

    public k(short[] array) {
    // throw null raises a NullPointerException if checkParameterIsNotNull returns, so a null array is never stored.
    if (array == null) {
        Intrinsics.checkParameterIsNotNull(array, "array");
        throw null;
        }
    this.array = array;
    }

    @Override
    public short nextUShort() {
        int position = this.index;
        short[] values = this.array;
        // Past the end it throws NoSuchElementException carrying the index; for a 3-element array
        // the fourth call reports "3".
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
