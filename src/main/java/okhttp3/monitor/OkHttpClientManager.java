/*
 * Holds one process-wide OkHttpClient in an enum singleton. hasExample must run first, because it
 * builds the client with 10-second connect, write and read timeouts, and until then getClient
 * returns null. Both methods synchronize on the enum constant.
 */
package okhttp3.monitor;

import okhttp3.OkHttpClient;

import java.util.concurrent.TimeUnit;

/**
 * HttpClient单例
 */

public enum OkHttpClientManager {
    INSTANCE;
    private OkHttpClient client;

    private OkHttpClientManager() {

    }

    /**
     * Builds the client lazily on first call and always returns true.
     */
    public synchronized boolean hasExample() {
        if (client == null) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder();

            builder.connectTimeout(10L, TimeUnit.SECONDS);
            builder.writeTimeout(10L, TimeUnit.SECONDS);
            builder.readTimeout(10L, TimeUnit.SECONDS);

            client = builder.build();
        }
        return true;
    }

    public synchronized OkHttpClient getClient() {
        return client;
    }

}
