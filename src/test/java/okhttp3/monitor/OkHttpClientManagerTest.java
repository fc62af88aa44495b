package okhttp3.monitor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import okhttp3.OkHttpClient;
import org.junit.Test;

public class OkHttpClientManagerTest {
    @Test
    public void buildsOneClientWithTenSecondTimeouts() {
        assertTrue(OkHttpClientManager.INSTANCE.hasExample());
        OkHttpClient client = OkHttpClientManager.INSTANCE.getClient();
        assertEquals(10000, client.connectTimeoutMillis());
        assertEquals(10000, client.readTimeoutMillis());
        assertEquals(10000, client.writeTimeoutMillis());
        // A second hasExample call must not build another client; the instance from the first call
        // stays.
        OkHttpClientManager.INSTANCE.hasExample();
        assertSame(client, OkHttpClientManager.INSTANCE.getClient());
    }
}
