package c;

import kotlin.collections.ULongIterator;
import kotlin.jvm.internal.Intrinsics;

import java.util.NoSuchElementException;

/**
 * Walks a long array once from index 0. The array is stored, not copied.
 */
public final class h_2 extends ULongIterator {
    public int a;
    public final long[] b;

    public h_2(long[] array) {
        // throw null raises a NullPointerException if checkParameterIsNotNull returns, so a null array is never
        // stored.
        if (array == null) {
            Intrinsics.checkParameterIsNotNull(array, "array");
            throw null;
        }
        this.b = array;
    }

    @Override
    public long nextULong() {
        int position = this.a;
        long[] values = this.b;
        if (position >= values.length) {
            // Reading past the end throws, with the index as message.
            throw new NoSuchElementException(String.valueOf(this.a));
        } else {
            this.a = position + 1;
            return values[position];
        }
    }

    @Override
    public boolean hasNext() {
        return this.a < this.b.length;
    }
}
