/*
 * Interceptor that switches OkHttp caching according to connectivity. Online, it forces a network
 * fetch and marks responses cacheable for five seconds. Offline, it forces a cache read and copies
 * that forced-cache directive onto the response. Connectivity is checked before and again after
 * the call proceeds, so the two branches can differ if the network state changes in between.
 */
package com.lee.module_base.base.request.cache;

import com.lee.module_base.utils.NetUtils;

import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;

public class OkHttpCache implements Interceptor {

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        if (NetUtils.isConnected()) {
            request = request.newBuilder()
                    .cacheControl(CacheControl.FORCE_NETWORK)
                    .header("Cache-Control", "max-age=" + 5)
                    .build();
        } else {
            request = request.newBuilder()
                    .cacheControl(CacheControl.FORCE_CACHE)
                    .build();
        }
        // Captured before proceeding, so the offline branch can echo the forced-cache directive
        // onto the response.
        String cacheControl = request.cacheControl().toString();
        Response response = chain.proceed(request);
        if (NetUtils.isConnected()) {
            return response.newBuilder()
                    .removeHeader("Pragma")
                    .removeHeader("Cache-Control")
                    //缓存5秒
                    .header("Cache-Control", "public,max-age=" + 5)
                    .build();
        } else {
            return response.newBuilder()
                    .removeHeader("Pragma")
                    .removeHeader("Cache-Control")
                    .header("Cache-Control", cacheControl)
                    .build();
        }
    }
}
