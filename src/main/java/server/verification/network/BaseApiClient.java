package server.verification.network;

import e.g_2;
import e.v;

import h.n;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.logging.HttpLoggingInterceptor;

public abstract class BaseApiClient<T> {

    public static final v client;
    public final List<n> retrofits = new ArrayList<>();
    public List<T> services = new ArrayList<>();

    public abstract String[] getBaseUrls();

    static {
        v.b_2 builder = new v.b_2(false);
        builder.c(30, TimeUnit.SECONDS);
        builder.d(30, TimeUnit.SECONDS);
        builder.b(30, TimeUnit.SECONDS);
        builder.v_2 = true;

        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        interceptor.d(HttpLoggingInterceptor.Level.BODY);
        builder.a(interceptor);
        builder.r = new g_2(1, 15L, TimeUnit.SECONDS);
        client = new v(builder);
    }

    public BaseApiClient() {
        String[] baseUrls = getBaseUrls();
        for (int i = 0; i < baseUrls.length; i++) {
            n.b_2 builder = new n.b_2();
            builder.d(client);
            builder.a(new h.q.a.a_2());
            builder.b(baseUrls[i]);
            n retrofit = builder.c();
            retrofits.add(retrofit);
            services.add((T) retrofit.b(AppConfigService.class));
        }
    }
}
