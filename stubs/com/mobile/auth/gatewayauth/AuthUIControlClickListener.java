// Stand-in for Aliyun number authentication (com.mobile.auth.gatewayauth.AuthUIControlClickListener).
package com.mobile.auth.gatewayauth;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;

public interface AuthUIControlClickListener {
    void onClick(String code, Context context, JSONObject jsonObject);
}
