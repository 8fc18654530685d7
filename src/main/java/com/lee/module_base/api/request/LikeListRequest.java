/*
 * Resolves the "like_list" endpoint with UrlManager, calls the HttpManager service, applies
 * RxMainHelper.applySchedulers and delivers the resulting RecommendBean list to the callback.
 */
package com.lee.module_base.api.request;

import com.lee.module_base.api.bean.friend.RecommendBean;
import com.lee.module_base.base.request.callback.RequestCallback;
import com.lee.module_base.base.request.helper.RxMainHelper;
import com.lee.module_base.base.request.manager.HttpManager;
import com.lee.module_base.base.request.manager.UrlManager;

import java.util.List;

public class LikeListRequest {
    /**
     * sex and time are passed through unchanged. The callback receives the list after
     * HttpRequestFunc mapping.
     */
    public static void getLikeList(int sex, long time, RequestCallback<List<RecommendBean>> requestCallback) {
        String url = UrlManager.getUrl("like_list");
        HttpManager.getInstance().getService()
                .getLikeList(url, sex, time)
                .map(new HttpManager.HttpRequestFunc<>())
                .compose(RxMainHelper.applySchedulers())
                .subscribe(requestCallback);
    }
}
