/*
 * Builds one Retrofit instance over OkHttp for the analytics API. Every request passes through the
 * shared HeaderInterceptor, Gson converts the bodies, and calls come back as RxJava 3 types.
 */
package app.device.net;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {
    // Base address of the analytics server as the app writes it; HostSettings maps it to a local stand-in.
    public static String baseUrl = "http://203.0.113.10:20003";

    public final Retrofit retrofit;
    public final Map<String, Object> services = new LinkedHashMap<>();

    public static volatile ApiClient instance;

    public ApiClient() {
        HeaderInterceptor headerRequest = HeaderInterceptor.INSTANCE;

        HttpLoggingInterceptor HttpLoggingInterceptorV = new HttpLoggingInterceptor();
        // Level NONE means this interceptor logs no traffic.
        HttpLoggingInterceptorV.setLevel(HttpLoggingInterceptor.Level.NONE);
        // The connect and read timeouts are each 7676 ms, about 7.7 seconds.
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(7676L, TimeUnit.MILLISECONDS)
                .readTimeout(7676L, TimeUnit.MILLISECONDS)
                .addInterceptor(headerRequest)
                .addInterceptor(HttpLoggingInterceptorV)
                .build();

        // Dates use a pattern with a numeric time zone, and null fields are written out rather
        // than omitted.
        Gson gson = new GsonBuilder()
                .setDateFormat("yyyy-MM-dd'T'HH:mm:ssZ")
                .serializeNulls()
                .create();

        // The base address goes through HostSettings.url before use, and Retrofit rejects a result
        // that does not parse as an HTTP URL.
        retrofit = new Retrofit.Builder()
                .client(okHttpClient)
                .baseUrl(app.core.HostSettings.url(baseUrl))
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                .build();
    }
}
