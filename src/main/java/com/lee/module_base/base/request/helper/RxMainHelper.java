/*
 * Provides one shared transformer that subscribes and unsubscribes on the RxJava io scheduler and
 * delivers items on the Android main thread; applySchedulers casts it to the caller's item type.
 */
package com.lee.module_base.base.request.helper;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class RxMainHelper {

    public static final ObservableTransformer observable =
            observable -> observable.subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .unsubscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());

    @SuppressWarnings("unchecked")
    public static <T> ObservableTransformer<T, T> applySchedulers() {
        return (ObservableTransformer<T, T>) observable;
    }
}
