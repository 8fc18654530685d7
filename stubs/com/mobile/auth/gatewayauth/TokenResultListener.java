// Stand-in for Aliyun number authentication (com.mobile.auth.gatewayauth.TokenResultListener):
// results as JSON of a TokenRet.
package com.mobile.auth.gatewayauth;

public interface TokenResultListener {
    void onTokenSuccess(String ret);

    void onTokenFailed(String ret);
}
