/*
 * Fetches the RongCloud token through the model and reports the outcome to the attached views. On
 * success the transport token is stored in UserManager before the views receive the RongCloud
 * token. On failure only the error code is passed on and nothing is saved.
 */
package com.lee.module_base.base.rongCloud.presenter;

import com.lee.module_base.api.bean.login.RongTokenBean;
import com.lee.module_base.base.manager.UserManager;
import com.lee.module_base.base.mvp.BasePresenter;
import com.lee.module_base.base.request.callback.RequestCallback;
import com.lee.module_base.base.request.exception.ApiException;
import com.lee.module_base.base.rongCloud.contract.RongCloudTokenContract;
import com.lee.module_base.base.rongCloud.model.RongCloudTokenModel;

public class RongCloudTokenPresenter extends BasePresenter<RongCloudTokenContract.View> implements RongCloudTokenContract.Presenter {

    private RongCloudTokenContract.Model model = new RongCloudTokenModel();

    public RongCloudTokenPresenter(RongCloudTokenContract.View view) {
        super(view);
    }

    @Override
    public void getRongYunToken() {
        model.getRongYunToken(new RequestCallback<RongTokenBean>() {
            @Override
            public void onError(ApiException e) {
                eachView(view -> view.getTokenFailed(e.getCode()));
            }

            @Override
            public void onSuccess(RongTokenBean bean) {
                // Saved before the views are notified, so a view handler that reads the stored
                // token already sees the new value.
                UserManager.getInstance().saveWSToken(bean.getTransport());
                eachView(view -> view.getTokenSuccess(bean.getRongCloud()));
            }
        });
    }
}
