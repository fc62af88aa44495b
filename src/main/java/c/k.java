package c;

import c.m.s;
import c.p.b.o;

import java.util.NoSuchElementException;

/**
 * Walks a short array once from index 0. The array is stored, not copied.
 */
public final class k extends s {
    public int a;
    public final short[] b;

    public k(short[] array) {
    // throw null raises a NullPointerException if o.f returns, so a null array is never stored.
    if (array == null) {
        o.f("array");
        throw null;
        }
    this.b = array;
    }

    @Override
    public short a() {
        int position = this.a;
        short[] values = this.b;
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
