package app.lanrotia.dao;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import retrofit2.CallAdapter;
import retrofit2.Converter;
import retrofit2.Retrofit;

import java.util.ArrayList;
import java.util.List;

public final class RetrofitBuilder {
    public Object baseUrl;
    public Object client;
    public Object converterFactories;
    public Object callAdapterFactories;

    /**
     * Leaves baseUrl, client and both factory lists null.
     */
    public RetrofitBuilder(int unused) {
    }

    public RetrofitBuilder() {
        this.converterFactories = new ArrayList();
        this.callAdapterFactories = new ArrayList();
    }

    public void setBaseUrl(String url) {
        HttpUrl httpUrl = HttpUrl.get(url);
        List pathSegments = httpUrl.pathSegments();
        // Requires an empty last path segment, which is what a path ending in '/' gives. Anything
        // else throws.
        if (!"".equals(pathSegments.get(pathSegments.size() - 1))) {
            throw new IllegalArgumentException("baseUrl must end in /: " + httpUrl);
        }
        this.baseUrl = httpUrl;
    }

    /**
     * Hands the collected settings to Retrofit's own builder, which puts its built-in converter
     * ahead of the caller's converters and the platform defaults after both lists.
     */
    public Retrofit build() {
        Object httpUrl = this.baseUrl;
        if (((HttpUrl) httpUrl) == null) {
            throw new IllegalStateException("Base URL required.");
        }
        Retrofit.Builder builder = new Retrofit.Builder().baseUrl((HttpUrl) httpUrl);
        // Without a client set, Retrofit creates its own new OkHttpClient.
        if (this.client != null) {
            builder.client((OkHttpClient) this.client);
        }
        for (Object factory : (List) this.converterFactories) {
            builder.addConverterFactory((Converter.Factory) factory);
        }
        for (Object factory : (List) this.callAdapterFactories) {
            builder.addCallAdapterFactory((CallAdapter.Factory) factory);
        }
        return builder.build();
    }
}
