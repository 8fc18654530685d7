package com.lee.module_base.api.request;

import com.lee.module_base.api.bean.staticbean.StaticResourceBean;
import com.lee.module_base.base.request.callback.RequestCallback;
import com.lee.module_base.base.request.helper.RxMainHelper;
import com.lee.module_base.base.request.manager.HttpManager;

public class StaticRequest {
    /**
     * Loads the static resource groups named in the url's query (e.g. "?praise=" or
     * "?priceResource=" with the version the app holds). The callback receives the unwrapped
     * StaticResourceBean.
     */
    public static void getStaticResource(String url, RequestCallback<StaticResourceBean> requestCallback) {
        HttpManager.getInstance().getService()
                .getStaticResource(url)
                .map(new HttpManager.HttpRequestFunc<>())
                .compose(RxMainHelper.applySchedulers())
                .subscribe(requestCallback);
    }
}
