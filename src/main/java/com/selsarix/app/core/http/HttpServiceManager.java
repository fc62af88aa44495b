package com.selsarix.app.core.http;

import http.json.JsonConverterFactory;

import java.lang.reflect.ParameterizedType;
import java.util.Map;

import kotlin.Lazy;
import kotlin.LazyKt;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.monitor.OkHttpClientManager;

import retrofit2.Retrofit;

/**
 * Retrofit service of the interface named by the subclass's type argument, at the base url given at
 * construction; every request carries the loader's headers. The service is built on first use, so a
 * missing base url fails the call, not the constructor.
 */
public abstract class HttpServiceManager<T> {

    public interface HeaderLoader {
        Map<String, String> getHeaders();
    }

    public final String baseUrl;
    public final HeaderLoader headerLoader;
    /**
     * Kotlin's lazy is synchronized by default, so createApi runs once even under concurrent first
     * use. Because it runs later, baseUrl is already set by then.
     */
    public final Lazy<T> apiLazy = LazyKt.lazy(this::createApi);

    public HttpServiceManager(String baseUrl, HeaderLoader headerLoader) {
        this.baseUrl = baseUrl;
        this.headerLoader = headerLoader;
    }

    @SuppressWarnings("unchecked")
    private T createApi() {
        // The class must extend this directly and name a concrete interface, as in extends
        // HttpServiceManager<Api>. An indirect, raw or still-generic parent throws here.
        Class<T> service = (Class<T>) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        OkHttpClientManager.INSTANCE.hasExample();
        OkHttpClient client = OkHttpClientManager.INSTANCE.getClient().newBuilder().addInterceptor(chain -> {
            Request.Builder request = chain.request().newBuilder();
            // Headers are fetched for every request, so changed values apply without rebuilding.
            // header() replaces any header with the same name.
            for (Map.Entry<String, String> header : headerLoader.getHeaders().entrySet()) {
                request.header(header.getKey(), header.getValue());
            }
            return chain.proceed(request.build());
        }).build();
        return new Retrofit.Builder().baseUrl(baseUrl).client(client)
                .addConverterFactory(new JsonConverterFactory()).build().create(service);
    }
}
