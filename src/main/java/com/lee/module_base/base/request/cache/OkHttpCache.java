package com.lee.module_base.base.request.cache;

import com.lee.module_base.utils.NetUtils;

import h.b0;
import h.d0;
import h.d_2;
import h.w;

import java.io.IOException;

public class OkHttpCache implements w {

    @Override
    public d0 intercept(w.a chain) throws IOException {
        b0 request = chain.S();
        // While online, the request carries a 5-second max-age.
        if (NetUtils.isConnected()) {
            request = request.g()
                    .a(d_2.n)
                    .b("Cache-Control", "max-age=" + 5)
                    .a();
        } else {
            request = request.g()
                    .a(d_2.o)
                    .a();
        }
        // This header value is captured from the request and reused on the offline response.
        String cacheControl = request.b().toString();
        d0 response = chain.a(request);
        // Online responses are marked public and cacheable for 5 seconds. Offline ones get the
        // value captured above.
        if (NetUtils.isConnected()) {
            return response.v()
                    .b("Pragma")
                    .b("Cache-Control")
                    //缓存5秒
                    .b("Cache-Control", "public,max-age=" + 5)
                    .a();
        } else {
            return response.v()
                    .b("Pragma")
                    .b("Cache-Control")
                    .b("Cache-Control", cacheControl)
                    .a();
        }
    }
}
