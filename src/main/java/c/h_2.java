package c;

import kotlin.collections.ULongIterator;
import kotlin.jvm.internal.Intrinsics;

import java.util.NoSuchElementException;

/**
 * Iterates a long array front to back as unsigned longs, keeping the next position in index, which
 * starts at 0.
 */
public final class h_2 extends ULongIterator {
    public int index;
    public final long[] array;

    public h_2(long[] array) {
        // throw null raises a NullPointerException if checkParameterIsNotNull returns, so a null array is never
        // stored.
        if (array == null) {
            Intrinsics.checkParameterIsNotNull(array, "array");
            throw null;
        }
        this.array = array;
    }

    @Override
    public long nextULong() {
        int position = this.index;
        long[] values = this.array;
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
