package com.belvolio.gift;

import android.text.TextUtils;

import com.belvolio.util.AntiFraudHelper;
import com.lee.module_base.base.application.App;
import com.lee.module_base.base.manager.UserManager;
import com.lee.module_base.utils.DeviceUtils;
import com.lee.module_base.utils.NetUtils;

import h.b0;
import h.d0;
import h.v;
import h.w;

import java.io.IOException;

/**
 * 为请求头设置通用参数
 */
public class HeaderInterceptor implements w {

    @Override
    public d0 intercept(w.a chain) throws IOException {
        // 获取request(请求实体对象)
        b0 request = chain.S();
        v.a oldURLBuilder = request.h().i();

        b0.a requestBuilder = request.g();
        //设置通用
        requestBuilder.a("X-APP-Network", NetUtils.getNetworkType().name());
        requestBuilder.a("X-Client-Imei", DeviceUtils.getIMEI());
        requestBuilder.a("X-Client-Os-Mode", DeviceUtils.getModel());
        // The client time is sent as epoch milliseconds in decimal text.
        requestBuilder.a("X-Client-Os-Time", "" + System.currentTimeMillis());
        requestBuilder.a("X-Client-Os-Version", "" + DeviceUtils.getSDKVersionCode());
        requestBuilder.a("X-Client-Type", "200");
        requestBuilder.a("X-App-Id", "101");
        requestBuilder.a("X-Client-Version", "135");
        requestBuilder.a("X-Token", UserManager.getInstance().getToken());
        requestBuilder.a("X-App-Id", "101");
        requestBuilder.a("X-Device-Id", AntiFraudHelper.getDeviceId());
        // Every request declares a form-urlencoded body type.
        requestBuilder.a("Content-Type", "application/x-www-form-urlencoded");
        String channel = com.meituan.android.walle.f_2.a(App.getInstance(), "key");
        // X-Market-Id is only added when the "key" lookup returns a non-empty value.
        if (!TextUtils.isEmpty(channel)) {
            requestBuilder.a("X-Market-Id", channel);
        }
        // The common headers are set first, then the original request's parts are applied before
        // the request is built and passed on.
        requestBuilder.a(request.f(), request.a());
        requestBuilder.a(oldURLBuilder.a());
        return chain.a(requestBuilder.a());
    }

}
