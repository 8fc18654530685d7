/*
 * Observer for upload requests that mirrors RequestCallback. onNext goes to onSuccess, and errors
 * pass through parseException into onError(ApiException). It also offers onLoading, which
 * UploadBody's Handler calls with a 0–100 progress value. The default does nothing, so a subclass
 * overrides it to show progress.
 */
package com.lee.module_base.base.request.callback;

import android.text.TextUtils;

import com.lee.module_base.api.bean.BaseBean;
import com.lee.module_base.base.config.Constant;
import com.lee.module_base.base.request.exception.ApiException;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public abstract class UploadCallback<T> implements Observer<T> {


    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(T model) {
        onSuccess(model);
    }




    /**
     * Runs on the thread whose Looper backs the UploadBody Handler.
     */
    public void onLoading(int progress) {

    }

    @Override
    public void onError(Throwable e) {
        parseException(e);
    }

    @Override
    public void onComplete() {

    }


    public abstract void onSuccess(T t);

    public abstract void onError(ApiException exception);


    private void parseException(Throwable e) {
        ApiException exception;
        if (e instanceof ApiException) {
            exception = (ApiException) e;
            // An ApiException that carries the success code still counts as a success, delivered
            // as onSuccess(null).
            if (exception.getCode() == Constant.Code.SUCCESS) {
                onSuccess(null);
                return;
            }
        } else {
            BaseBean<String> bean = new BaseBean<>();
            bean.code = -9;
            // bean.data is set only when the throwable is non-null and its message is non-empty.
            if (null != e) {
                if (!TextUtils.isEmpty(e.getMessage())) {
                    bean.data = e.getMessage();
                }
            }
            // Any other throwable maps to code -9 carrying its message.
            exception = new ApiException(-9, bean.data);
        }
        onError(exception);
    }

}
