package app.device.net;

import e.g.b.k_2;
import e.g.b.l_2;

import h.d0;
import h.o0.c_2;
import h.z;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import l.c0;
import l.e_2;
import l.h0.a.g_2;
import l.i_2;
import l.t;
import l.x;

public class ApiClient {
    public final c0 retrofit;
    public final Map<String, Object> headers = new LinkedHashMap<>();

    public static volatile ApiClient instance;

    public ApiClient() {
        HeaderInterceptor headerRequest = HeaderInterceptor.INSTANCE;

        h.p0.a HttpLoggingInterceptorV = new h.p0.a();
        HttpLoggingInterceptorV.b_3 = h.p0.a.a_2.NONE;
        d0.a builder = new d0.a();
        builder.s = c_2.b("timeout", 7676L, TimeUnit.MILLISECONDS);
        builder.r = c_2.b("timeout", 7676L, TimeUnit.MILLISECONDS);
        builder.c.add(headerRequest);
        builder.c.add(HttpLoggingInterceptorV);

        d0 okHttpClient = new d0(builder);

        l_2 gsonBuilder = new l_2();
        gsonBuilder.h = "yyyy-MM-dd'T'HH:mm:ssZ";
        gsonBuilder.g = true;
        k_2 gson = gsonBuilder.a();
        x platform = x.c;
        ArrayList converterFactories = new ArrayList<>();
        ArrayList callAdapterFactories = new ArrayList<>();
        converterFactories.add(new l.i0.a.a(gson));
        callAdapterFactories.add(new g_2(null, true));

        z.a urlBuilder = new z.a();
        urlBuilder.d(null, "http://203.0.113.10:20003");
        z baseUrl = urlBuilder.a();
        List<String> pathSegments = baseUrl.g_3;
        if (!"".equals(pathSegments.get(pathSegments.size() - 1))) {
            throw new IllegalArgumentException("baseUrl must end in /: " + baseUrl);
        }
        Executor executor = platform.a();

        // Make a defensive copy of the adapters and add the default Call adapter.
        ArrayList callAdapterFactories2 = new ArrayList<>(callAdapterFactories);
        i_2 defaultCallAdapter = new i_2(executor);
        callAdapterFactories2.addAll(platform.a
                ? Arrays.asList(new e_2.a[]{l.g_2.a, defaultCallAdapter})
                : Collections.singletonList(defaultCallAdapter));

        ArrayList converters = new ArrayList<>(converterFactories.size() + 1 + (platform.a ? 1 : 0));
        converters.add(new l.c_2());
        converters.addAll(converterFactories);
        converters.addAll(platform.a ? Collections.singletonList(t.a) : Collections.emptyList());

        retrofit = new c0(okHttpClient, baseUrl, Collections.unmodifiableList(converters),
                Collections.unmodifiableList(callAdapterFactories2), executor, false);
    }
}
