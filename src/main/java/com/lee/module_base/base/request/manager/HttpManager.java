/*
 * Builds one process-wide Retrofit service on an OkHttp client with 10-second timeouts, a
 * TimeOutInterceptor first and then any interceptors queued in the static list, and offers Rx
 * helpers for response beans. getInstance creates the manager once, and its constructor reads
 * interceptors only at that moment, so entries added later reach the client only through
 * addInterceptor. HttpRequestFunc unwraps a BaseBean into its data or an ApiException.
 * AsyncObservable re-subscribes to a source while the bean asks for an async retry.
 */
package com.lee.module_base.base.request.manager;

import com.lee.module_base.api.bean.BaseBean;
import com.lee.module_base.base.request.RequestService;
import com.lee.module_base.base.request.exception.ApiException;
import com.lee.module_base.base.request.interceptor.TimeOutInterceptor;
import com.lee.module_base.utils.LogUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.functions.Function;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 封装 retrofit
 */
public class HttpManager {

    /**
     * Read only by the constructor, so it must be filled before the first getInstance call.
     */
    public static List<Interceptor> interceptors = new ArrayList<>();

    public static final int DEFAULT_TIMEOUT = 10 * 1000;
    public static final int UPLOAD_DOWNLOAD_TIMEOUT = 20 * 1000;

    private static final int USER_KEEP_LIMIT = 2 * 60 * 1000;
    private static final int CACHE_MAX_SIZE = 50 * 1024 * 1024;//最大缓存容量

    private RequestService requestService;

    private OkHttpClient client;

    private OkHttpClient.Builder okHttpBuilder;

    // 使用单利模式
    private static volatile HttpManager ourInstance;

    public static HttpManager getInstance() {

        // Double-checked locking: the unlocked check skips synchronization once the manager is
        // built, and volatile on ourInstance makes the fully constructed object visible to other
        // threads.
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

        okHttpBuilder = new OkHttpClient.Builder();
        okHttpBuilder.connectTimeout(DEFAULT_TIMEOUT, TimeUnit.MILLISECONDS);
        okHttpBuilder.readTimeout(DEFAULT_TIMEOUT, TimeUnit.MILLISECONDS);
        okHttpBuilder.writeTimeout(DEFAULT_TIMEOUT, TimeUnit.MILLISECONDS);
        okHttpBuilder.followRedirects(true);
        okHttpBuilder.followSslRedirects(true);
        okHttpBuilder.retryOnConnectionFailure(true);
        // Added before the list, so it runs first among the application interceptors and sets the
        // per-call timeouts.
        okHttpBuilder.addInterceptor(new TimeOutInterceptor());


        for (Interceptor interceptor : interceptors) {
            okHttpBuilder.addInterceptor(interceptor);
        }

        client = okHttpBuilder.build();



        // Raises the dispatcher's limit on concurrent calls from OkHttp's default of 64 to 100.
        client.dispatcher().setMaxRequests(100);


        Retrofit.Builder builder = new Retrofit.Builder();
        builder.client(client);
        builder.addConverterFactory(GsonConverterFactory.create());
        builder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
        builder.baseUrl("https://10.0.0.10/");
        requestService = builder.build().create(RequestService.class);
    }


    /**
     * Adds the interceptor to okHttpBuilder and rebuilds client and requestService from it.
     */
    public void addInterceptor(Interceptor interceptor){
        if(okHttpBuilder != null){
            okHttpBuilder.addInterceptor(interceptor);
            // Each call builds a new client and service; objects obtained earlier from getClient
            // or getService keep the old interceptor set.
            client = okHttpBuilder.build();
            client.dispatcher().setMaxRequests(100);
            requestService = new Retrofit.Builder()
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .baseUrl("https://10.0.0.10/")
                    .build()
                    .create(RequestService.class);
        }
    }

    public OkHttpClient getClient() {
        return client;
    }

    public RequestService getService() {
        return requestService;
    }

    /**
     * Only replaces what getClient returns; requestService stays bound to the client it was built
     * with.
     */
    public void setClient(OkHttpClient client) {
        this.client = client;
    }

    /**
     * Description 用来统一处理Http的resultCode,并将HttpResult的Data部分剥离出来返回给subscriber
     */
    public static class HttpRequestFunc<T> implements Function<BaseBean<T>, T> {
        @Override
        public T apply(BaseBean<T> tResponseWrapper) {
            // A failed bean becomes an ApiException carrying its code, timestamp and data. A
            // successful bean with null data also fails, but without data, so this function never
            // emits null.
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
     * 500 ms. From count 5 on, the error is passed on and no further retry is made.
     */
    public static class AsyncObservable<T extends BaseBean> extends Observable {


        private Observable source;
        private Observable finalO;
        private int count = 1;
        public static final int MAX_COUNT = 5;


        public AsyncObservable(Observable source) {
            this.source = source;
            finalO = source.flatMap(new Function<BaseBean, ObservableSource>() {
                @Override
                public ObservableSource apply(BaseBean bean) throws Exception {
                    LogUtils.iTag("mydata", "flatMap:" + bean.code + ",content:" + bean.data);

                    if (bean.requestAsync()) {
                        // Turning an async bean into an error hands it to retryWhen below, which
                        // decides whether to resubscribe.
                        return Observable.error(new Throwable());
                    }
                    return Observable.just(bean);
                }
            }).retryWhen(new Function<Observable<Throwable>, ObservableSource<?>>() {
                @Override
                public ObservableSource<?> apply(Observable<Throwable> errors) throws Exception {
                    LogUtils.iTag("mydata", "retryWhen");

                    return errors.flatMap(new Function<Throwable, ObservableSource<?>>() {
                        @Override
                        public ObservableSource<?> apply(Throwable throwable) throws Exception {
                            count++;
                            // Emitting 1 after the delay makes retryWhen resubscribe to source; an
                            // error ends the stream. For a fresh instance the first three failures
                            // wait and retry, and the fourth passes its error on.
                            return count < MAX_COUNT ? Observable.just(1).delay(500, TimeUnit.MILLISECONDS) : Observable.error(throwable);
                        }
                    });
                }
            });
        }

        @Override
        protected void subscribeActual(Observer observer) {
            // Every observer subscribes to the same composed chain, so they all share the one
            // count field.
            finalO.subscribe(observer);
        }

        public void onMessage() {
        }
    }
}
