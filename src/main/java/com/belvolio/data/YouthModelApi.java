/*
 * Sends the two youth-mode password requests. Each one builds its URL from a key via UrlManager
 * and calls the HTTP service. It then maps the response through HttpManager.HttpRequestFunc,
 * applies RxMainHelper's schedulers and subscribes the caller's callback.
 */
package com.belvolio.data;

import com.lee.module_base.base.request.callback.RequestCallback;
import com.lee.module_base.base.request.helper.RxMainHelper;
import com.lee.module_base.base.request.manager.HttpManager;
import com.lee.module_base.base.request.manager.UrlManager;

public class YouthModelApi {

    //关闭青少年模式
    public void closeYouthModel2(String password, RequestCallback<String> callback) {
        // The key picks the endpoint, and the password goes to the service as given.
        final String url = UrlManager.getUrl("close_child_model_by_password");
        HttpManager.getInstance().getService().closeYouthModel(url, password)
                .map(new HttpManager.HttpRequestFunc<>())
                .compose(RxMainHelper.applySchedulers())
                .subscribe(callback);
    }

    //设置青少年模式
    public void openYouthModel(String password, RequestCallback<String> callback) {
        final String url = UrlManager.getUrl("open_child_model");
        HttpManager.getInstance().getService().youthModelState(url, password)
                .map(new HttpManager.HttpRequestFunc<>())
                .compose(RxMainHelper.applySchedulers())
                .subscribe(callback);
    }

}
