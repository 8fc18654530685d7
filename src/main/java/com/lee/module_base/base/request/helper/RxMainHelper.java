package com.lee.module_base.base.request.helper;

import f.a.r;
import f.a.x.b.a;

public class RxMainHelper {

    /**
     * One transformer instance serves every element type; it only sets schedulers and never
     * touches items, so the unchecked cast in applySchedulers is safe.
     */
    public static final r observable =
            observable -> observable.subscribeOn(f.a.e0.a.b())
                    .unsubscribeOn(f.a.e0.a.b())
                    .observeOn(a.a());

    @SuppressWarnings("unchecked")
    public static <T> r<T, T> applySchedulers() {
        return (r<T, T>) observable;
    }
}
