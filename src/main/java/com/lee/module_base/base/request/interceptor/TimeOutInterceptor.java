/*
 * Sets per-call connect, read and write timeouts from a request header, and strips the timeout
 * headers before the request goes on down the OkHttp chain.
 */
package com.lee.module_base.base.request.interceptor;

import android.text.TextUtils;

import com.lee.module_base.base.request.manager.HttpManager;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

public class TimeOutInterceptor implements Interceptor {

    public static final String UPLOAD_OR_DOWNLOAD = "upload_or_download";//是否是上传或者下载；取1为上传或者下载请求，默认为0

    public static final String CONNECT_TIMEOUT = "CONNECT_TIMEOUT";

    public static final String READ_TIMEOUT = "READ_TIMEOUT";

    public static final String WRITE_TIMEOUT = "WRITE_TIMEOUT";

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {

        //该次请求的超时时间，默认为 10000ms，上传或下载请求为 20000ms

        Request request = chain.request();
        String uploadOrDownload = request.header(UPLOAD_OR_DOWNLOAD);
        // Only a header whose value parses to 1 marks an upload or download; a missing or empty
        // header counts as a normal request. So "1" gives 20000 ms and "0" gives 10000 ms.
        boolean isUploadOrDownload = !TextUtils.isEmpty(uploadOrDownload) && Integer.valueOf(uploadOrDownload) == 1;

        int timeout = isUploadOrDownload ? HttpManager.UPLOAD_DOWNLOAD_TIMEOUT : HttpManager.DEFAULT_TIMEOUT;


        Request.Builder builder = request.newBuilder();

        // These headers are removed from the copy that is sent on; the timeout chosen above does
        // not depend on them.
        builder.removeHeader(CONNECT_TIMEOUT);
        builder.removeHeader(READ_TIMEOUT);
        builder.removeHeader(WRITE_TIMEOUT);



        return chain
                .withReadTimeout(timeout, TimeUnit.MILLISECONDS)
                .withWriteTimeout(timeout, TimeUnit.MILLISECONDS)
                .withConnectTimeout(timeout, TimeUnit.MILLISECONDS)
                .proceed(builder.build());
    }
}
