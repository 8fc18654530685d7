/*
 * Deferred runnable that calls the interceptor's forceLogout with the localized login-expired
 * text; the interceptor posts it after a short delay.
 */
package com.belvolio.gift;

import com.lee.module_base.R;
import com.lee.module_base.utils.AppUtils;

class LoginExpiredTask implements Runnable {

    final ResponseCodeInterceptor interceptor;

    LoginExpiredTask(ResponseCodeInterceptor interceptor) {
        this.interceptor = interceptor;
    }

    @Override
    public void run() {
        interceptor.forceLogout(AppUtils.getString(R.string.login_expired_desc));
    }
}
