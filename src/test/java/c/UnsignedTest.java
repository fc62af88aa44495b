package c;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class UnsignedTest {
    @Test
    public void ulongPrintsUnsigned() {
        assertEquals("18446744073709551615", new g_2(-1L).toString());
    }
}
