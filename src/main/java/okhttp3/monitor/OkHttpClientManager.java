package okhttp3.monitor;

import http.HttpClient;

import java.util.concurrent.TimeUnit;

/**
 * HttpClient单例
 */

public enum OkHttpClientManager {
    INSTANCE;
    private HttpClient client;

    private OkHttpClientManager() {

    }

    /**
     * Builds the client lazily on first call and always returns true; it is not synchronized, so
     * concurrent first calls may each build a client.
     */
    public boolean hasExample() {
        if (client == null) {
            HttpClient.Builder builder = new HttpClient.Builder(true);

            builder.connectTimeout(10L, TimeUnit.SECONDS);
            builder.writeTimeout(10L, TimeUnit.SECONDS);
            builder.readTimeout(10L, TimeUnit.SECONDS);

            client = new HttpClient(builder);
        }
        return true;
    }

    /**
     * Returns null until hasExample has been called.
     */
    public synchronized HttpClient getClient() {
        return client;
    }

}
