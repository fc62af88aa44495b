package c;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.util.NoSuchElementException;

import org.junit.Test;

public class UnsignedTest {
    @Test
    public void ulongPrintsUnsigned() {
        // -1L has all 64 bits set; read unsigned that is 2^64 − 1 = 18446744073709551615.
        assertEquals("18446744073709551615", new g_2(-1L).toString());
    }

    @Test(expected = NoSuchElementException.class)
    public void arrayIteratorYieldsUnsignedValuesThenStops() {
        f_2 iterator = new f_2(new int[] {-1});
        // -1 has all 32 bits set; read unsigned that is 2^32 − 1 = 4294967295.
        assertEquals("4294967295", iterator.next().toString());
        assertFalse(iterator.hasNext());
        // Past the last element, next() throws NoSuchElementException, which the test expects.
        iterator.next();
    }
}
