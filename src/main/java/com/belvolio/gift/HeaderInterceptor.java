/*
 * Rewrites each outgoing request to carry client, device and session headers, then passes it down
 * the chain. Device, network, time and token values are read fresh on every call.
 */
package com.belvolio.gift;

import android.text.TextUtils;

import com.belvolio.util.AntiFraudHelper;
import com.lee.module_base.base.application.App;
import com.lee.module_base.base.manager.UserManager;
import com.lee.module_base.utils.DeviceUtils;
import com.lee.module_base.utils.NetUtils;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;

import java.io.IOException;

/**
 * 为请求头设置通用参数
 */
public class HeaderInterceptor implements Interceptor {

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        // 获取request(请求实体对象)
        Request request = chain.request();
        HttpUrl.Builder oldURLBuilder = request.url().newBuilder();

        Request.Builder requestBuilder = request.newBuilder();
        //设置通用
        requestBuilder.addHeader("X-APP-Network", NetUtils.getNetworkType().name());
        requestBuilder.addHeader("X-Client-Imei", DeviceUtils.getIMEI());
        requestBuilder.addHeader("X-Client-Os-Mode", DeviceUtils.getModel());
        // Current client time in milliseconds, taken per request.
        requestBuilder.addHeader("X-Client-Os-Time", "" + System.currentTimeMillis());
        requestBuilder.addHeader("X-Client-Os-Version", "" + DeviceUtils.getSDKVersionCode());
        requestBuilder.addHeader("X-Client-Type", "200");
        requestBuilder.addHeader("X-App-Id", "101");
        requestBuilder.addHeader("X-Client-Version", "135");
        requestBuilder.addHeader("X-Token", UserManager.getInstance().getToken());
        // header replaces all earlier X-App-Id values, so the request carries it once despite the
        // addHeader above.
        requestBuilder.header("X-App-Id", "101");
        requestBuilder.addHeader("X-Device-Id", AntiFraudHelper.getDeviceId());
        requestBuilder.addHeader("Content-Type", "application/x-www-form-urlencoded");
        String channel = com.meituan.android.walle.WalleChannelReader.get(App.getInstance(), "key");
        // X-Market-Id is added only when the channel read for "key" is non-empty.
        if (!TextUtils.isEmpty(channel)) {
            requestBuilder.addHeader("X-Market-Id", channel);
        }
        // Keeps the original method, body and URL; the URL builder is not changed, so the address
        // stays the same.
        requestBuilder.method(request.method(), request.body());
        requestBuilder.url(oldURLBuilder.build());
        return chain.proceed(requestBuilder.build());
    }

}
