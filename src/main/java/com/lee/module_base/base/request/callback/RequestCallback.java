/*
 * Base RxJava observer for requests. onNext is forwarded to onSuccess, and onError turns any
 * throwable into an ApiException, so subclasses implement only those two. Subscription and
 * completion are ignored.
 */
package com.lee.module_base.base.request.callback;

import com.lee.module_base.base.config.Constant;
import com.lee.module_base.base.request.exception.ApiException;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public abstract class RequestCallback<T> implements Observer<T> {

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        ApiException exception;
        if (e instanceof ApiException) {
            exception = (ApiException) e;
            // An ApiException that carries the success code is treated as a success with no
            // payload, so onSuccess can receive null.
            if (exception.getCode() == Constant.Code.SUCCESS) {
                onSuccess(null);
                return;
            }
        } else {
            // Any other throwable becomes code -9 with its localized message.
            exception = new ApiException(-9, e.getLocalizedMessage());
        }
        e.printStackTrace();
        // Overload resolution picks the abstract onError(ApiException) here, because the
        // argument's static type is ApiException.
        onError(exception);
    }


    @Override
    public void onComplete() {

    }

    public abstract void onSuccess(T t);

    public abstract void onError(ApiException exception);
}
