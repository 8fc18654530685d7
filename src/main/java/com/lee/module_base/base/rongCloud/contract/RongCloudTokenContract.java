/*
 * Splits fetching the IM token into a model that asks the server, a presenter that starts the
 * fetch, and a view told either the token or a failure code.
 */
package com.lee.module_base.base.rongCloud.contract;

import com.lee.module_base.api.bean.login.RongTokenBean;
import com.lee.module_base.base.mvp.BaseView;
import com.lee.module_base.base.request.callback.RequestCallback;

/**
 * Fetching the IM token from the app's server.
 */
public interface RongCloudTokenContract {

    /**
     * The answer arrives through the callback rather than as a return value.
     */
    interface Model {
        void getRongYunToken(RequestCallback<RongTokenBean> callback);
    }

    interface View extends BaseView {
        void getTokenSuccess(String token);

        void getTokenFailed(int code);
    }

    interface Presenter {
        void getRongYunToken();
    }
}
