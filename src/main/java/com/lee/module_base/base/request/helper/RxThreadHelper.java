package com.lee.module_base.base.request.helper;

import f.a.e0.a;
import f.a.r;

public class RxThreadHelper {

    /**
     * Same as RxMainHelper, except items are also observed on a.b() rather than a.a().
     */
    public static final r observable =
            observable -> observable.subscribeOn(a.b())
                    .unsubscribeOn(a.b())
                    .observeOn(a.b());

    @SuppressWarnings("unchecked")
    public static <T> r<T, T> applySchedulers() {
        return (r<T, T>) observable;
    }
}
