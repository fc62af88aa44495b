package c;

import c.m.r;
import c.p.b.o;

import java.util.NoSuchElementException;

/**
 * Walks a long array once from index 0. The array is stored, not copied.
 */
public final class h_2 extends r {
    public int a;
    public final long[] b;

    public h_2(long[] array) {
        // throw null raises a NullPointerException if o.f returns, so a null array is never
        // stored.
        if (array == null) {
            o.f("array");
            throw null;
        }
        this.b = array;
    }

    @Override
    public long a() {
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
