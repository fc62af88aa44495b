package c;

import kotlin.collections.UIntIterator;
import kotlin.jvm.internal.Intrinsics;

import java.util.NoSuchElementException;

/**
 * Walks an int array once from index 0. The array is stored, not copied.
 */
public final class f_2 extends UIntIterator {
    public int a;
    public final int[] b;

    public f_2(int[] array) {
        // throw null raises a NullPointerException if checkParameterIsNotNull returns, so a null array is never
        // stored.
        if (array == null) {
            Intrinsics.checkParameterIsNotNull(array, "array");
            throw null;
        }
        this.b = array;
    }

    @Override
    public int nextUInt() {
        int position = this.a;
        int[] values = this.b;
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
