/*
 * Hands the IM token request straight to LoginRequest, keeping no state, so the answer reaches the
 * caller's callback wherever LoginRequest delivers it.
 */
package com.lee.module_base.base.rongCloud.model;

import com.lee.module_base.api.bean.login.RongTokenBean;
import com.lee.module_base.api.request.LoginRequest;
import com.lee.module_base.base.request.callback.RequestCallback;
import com.lee.module_base.base.rongCloud.contract.RongCloudTokenContract;

/**
 * Asks the app's server for the IM token.
 */
public class RongCloudTokenModel implements RongCloudTokenContract.Model {

    @Override
    public void getRongYunToken(RequestCallback<RongTokenBean> callback) {
        // The callback is passed on as given, not wrapped.
        LoginRequest.obtainRongYunToken(callback);
    }
}
