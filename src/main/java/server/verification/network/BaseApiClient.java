/*
 * Shares one static OkHttpClient across all instances and builds one Retrofit and one
 * AppConfigService per base URL, keeping both lists in base-URL order, so index i in services
 * matches index i of the base URLs.
 */
package server.verification.network;

import http.json.JsonConverterFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.ConnectionPool;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;

public abstract class BaseApiClient<T> {

    /**
     * Configured once in the static block: 30 s connect, read and write timeouts, BASIC logging of
     * request and response lines, and a pool keeping at most one idle connection for 15 s.
     */
    public static final OkHttpClient client;
    public final List<Retrofit> retrofits = new ArrayList<>();
    public List<T> services = new ArrayList<>();

    public abstract String[] getBaseUrls();

    static {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(30, TimeUnit.SECONDS);
        builder.readTimeout(30, TimeUnit.SECONDS);
        builder.writeTimeout(30, TimeUnit.SECONDS);
        builder.retryOnConnectionFailure(true);

        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        interceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);
        builder.addInterceptor(interceptor);
        builder.connectionPool(new ConnectionPool(1, 15L, TimeUnit.SECONDS));
        client = builder.build();
    }

    /**
     * getBaseUrls runs here, before any subclass field initializers, so an override must not
     * depend on subclass fields.
     */
    public BaseApiClient() {
        String[] baseUrls = getBaseUrls();
        for (int i = 0; i < baseUrls.length; i++) {
            Retrofit.Builder builder = new Retrofit.Builder();
            builder.client(client);
            builder.addConverterFactory(new JsonConverterFactory());
            builder.baseUrl(baseUrls[i]);
            Retrofit retrofit = builder.build();
            retrofits.add(retrofit);
            // The service type is always AppConfigService, cast to T without a check.
            services.add((T) retrofit.create(AppConfigService.class));
        }
    }
}
