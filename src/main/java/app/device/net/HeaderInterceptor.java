package app.device.net;

import g.j.i_2;

import h.a0;
import h.f0;
import h.i0;
import h.j0;
import h.o0.h.g_2;
import h.y;
import h.z;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public final class HeaderInterceptor implements a0 {
    public static final HeaderInterceptor INSTANCE = new HeaderInterceptor();

    // Rebuilds the request with a JSON content type and an Android user agent
    @Override
    public final j0 a(a0.a chain) {
        g_2 realChain = (g_2) chain;
        f0 request = realChain.f;
        z url = request.b;
        String method = request.c;
        i0 body = request.e_4;
        Map tags;
        if (request.f.isEmpty()) {
            tags = new LinkedHashMap<>();
        } else {
            tags = new LinkedHashMap<>(request.f);
        }
        y.a headers = request.d.c();
        headers.a("Content-Type", "application/json");
        headers.a("User-Agent", "Android");
        if (url == null) {
            throw new IllegalStateException("url == null");
        }
        y builtHeaders = headers.c();
        Map immutableTags;
        if (tags.isEmpty()) {
            immutableTags = i_2.a;
        } else {
            immutableTags = Collections.unmodifiableMap(new LinkedHashMap<>(tags));
        }
        return realChain.c(new f0(url, method, builtHeaders, body, immutableTags));
    }
}
