package com.lee.module_base.base.request.helper;

import io.reactivex.ObservableTransformer;
import io.reactivex.schedulers.Schedulers;

public class RxThreadHelper {

    /**
     * Same as RxMainHelper, except items are also observed on Schedulers.io() rather than AndroidSchedulers.mainThread().
     */
    public static final ObservableTransformer observable =
            observable -> observable.subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io());

    @SuppressWarnings("unchecked")
    public static <T> ObservableTransformer<T, T> applySchedulers() {
        return (ObservableTransformer<T, T>) observable;
    }
}
