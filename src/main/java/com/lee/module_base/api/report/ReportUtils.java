/*
 * Sends a report bean to the server as a JSON body without returning anything. The outcome is only
 * logged, so callers never learn whether the report arrived.
 */
package com.lee.module_base.api.report;

import com.lee.module_base.base.request.callback.RequestCallback;
import com.lee.module_base.base.request.exception.ApiException;
import com.lee.module_base.base.request.helper.RxMainHelper;
import com.lee.module_base.base.request.manager.HttpManager;
import com.lee.module_base.base.request.manager.UrlManager;
import com.lee.module_base.utils.GsonUtil;
import com.lee.module_base.utils.LogUtils;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class ReportUtils {

    public static void report(ReportBean param) {
        // A null bean sends no request and logs nothing.
        if (null == param) {
            return;
        }
        String data = GsonUtil.GsonString(param);
        // The JSON text from GsonUtil goes out as application/json, and OkHttp's string form of
        // create encodes it as UTF-8.
        RequestBody body = RequestBody.create(MediaType.parse("application/json"),data);
        String url = UrlManager.getUrl("business_report");
        // The response takes the same HttpRequestFunc mapping and scheduler transformer as the
        // other requests here, and the inline callback keeps no result.
        HttpManager.getInstance().getService().reportPoint(url,body).map(new HttpManager.HttpRequestFunc<>())
                .compose(RxMainHelper.applySchedulers())
                .subscribe(new RequestCallback<String>() {
                    @Override
                    public void onError(ApiException exception) {
                        // Only the error code from the ApiException is logged.
                        LogUtils.i("ReportUtils=== onError===" + exception.getCode());
                    }

                    @Override
                    public void onSuccess(String result) {
                        LogUtils.i("ReportUtils=== onSuccess");
                    }
                });
    }
}
