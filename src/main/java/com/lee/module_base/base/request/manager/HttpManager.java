package com.lee.module_base.base.request.manager;

import com.lee.module_base.api.bean.BaseBean;
import com.lee.module_base.base.request.RequestService;
import com.lee.module_base.base.request.exception.ApiException;
import com.lee.module_base.base.request.interceptor.TimeOutInterceptor;
import com.lee.module_base.utils.LogUtils;

import f.a.l;
import f.a.q;
import f.a.s;
import f.a.z.n;

import h.w;
import h.z;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import retrofit2.adapter.rxjava2.g_2;
import retrofit2.r;
import retrofit2.w.a.a;

/**
 * 封装 retrofit
 */
public class HttpManager {

    /**
     * Read only once, in the constructor. Interceptors added after the first getInstance call
     * never reach the client.
     */
    public static List<w> interceptors = new ArrayList<>();

    public static final int DEFAULT_TIMEOUT = 10 * 1000;
    public static final int UPLOAD_DOWNLOAD_TIMEOUT = 20 * 1000;

    private static final int USER_KEEP_LIMIT = 2 * 60 * 1000;
    private static final int CACHE_MAX_SIZE = 50 * 1024 * 1024;//最大缓存容量

    private RequestService requestService;

    private z client;

    private z.a okHttpBuilder;

    // 使用单利模式
    private static volatile HttpManager ourInstance;

    public static HttpManager getInstance() {

        if (ourInstance == null) {
            synchronized (HttpManager.class) {
                if (ourInstance == null) {
                    ourInstance = new HttpManager();
                    LogUtils.i("HttpManager初始化成功");
                }
            }
        }
        return ourInstance;
    }

    private HttpManager() {

        okHttpBuilder = new z.a();
        okHttpBuilder.a(DEFAULT_TIMEOUT, TimeUnit.MILLISECONDS);
        okHttpBuilder.c(DEFAULT_TIMEOUT, TimeUnit.MILLISECONDS);
        okHttpBuilder.d(DEFAULT_TIMEOUT, TimeUnit.MILLISECONDS);
        okHttpBuilder.a(true);
        okHttpBuilder.b(true);
        okHttpBuilder.c(true);
        // TimeOutInterceptor is registered before everything in interceptors.
        okHttpBuilder.a(new TimeOutInterceptor());


        for (w interceptor : interceptors) {
            okHttpBuilder.a(interceptor);
        }

        client = okHttpBuilder.a();



        client.j().a(100);


        r.b builder = new r.b();
        builder.a(client);
        builder.a(a.create());
        builder.a(g_2.a());
        builder.a("https://10.0.0.10/");
        requestService = builder.a().a(RequestService.class);
    }


    /**
     * Only okHttpBuilder changes here. Neither client nor requestService is rebuilt.
     */
    public void addInterceptor(w interceptor){
        if(okHttpBuilder != null){
            okHttpBuilder.a(interceptor);
        }
    }

    public z getClient() {
        return client;
    }

    public RequestService getService() {
        return requestService;
    }

    /**
     * Replaces only the returned client. requestService keeps the client it was built with.
     */
    public void setClient(z client) {
        this.client = client;
    }

    /**
     * Description 用来统一处理Http的resultCode,并将HttpResult的Data部分剥离出来返回给subscriber
     */
    public static class HttpRequestFunc<T> implements n<BaseBean<T>, T> {
        @Override
        public T apply(BaseBean<T> tResponseWrapper) {
            if (!tResponseWrapper.requestSuccess()) {
                throw new ApiException(tResponseWrapper.code, tResponseWrapper.timestamp, tResponseWrapper.data);
            }

            if (tResponseWrapper.data == null) {
                throw new ApiException(tResponseWrapper.code, tResponseWrapper.timestamp);
            }

            return tResponseWrapper.data;
        }
    }



    /**
     * Resubscribes to source while the bean reports requestAsync or any other error occurs. count
     * starts at 1 and is never reset, even across subscriptions. Retries at count 2, 3 and 4 wait
     * 500 ms. From count 5 on, each retry resubscribes immediately, with no upper limit.
     */
    public static class AsyncObservable<T extends BaseBean> extends l {


        private l source;
        private l finalO;
        private int count = 1;
        public static final int MAX_COUNT = 5;


        public AsyncObservable(l source) {
            this.source = source;
            finalO = source.flatMap(new n<BaseBean, q>() {
                @Override
                public q apply(BaseBean bean) throws Exception {
                    LogUtils.iTag("mydata", "flatMap:" + bean.code + ",content:" + bean.data);

                    if (bean.requestAsync()) {
                        // The throwable is only a signal for retryWhen. Its content is never read.
                        return l.error(new Throwable());
                    }
                    return l.just(bean);
                }
            }).retryWhen(new n<l<Throwable>, q<?>>() {
                @Override
                public q<?> apply(l<Throwable> errors) throws Exception {
                    LogUtils.iTag("mydata", "retryWhen");

                    return errors.flatMap(new n<Throwable, q<?>>() {
                        @Override
                        public q<?> apply(Throwable throwable) throws Exception {
                            count++;
                            return count < MAX_COUNT ? l.just(1).delay(500, TimeUnit.MILLISECONDS) : l.just(1);
                        }
                    });
                }
            });
        }

        @Override
        protected void subscribeActual(s observer) {
            finalO.subscribe(observer);
        }

        public void onMessage() {
        }
    }
}
