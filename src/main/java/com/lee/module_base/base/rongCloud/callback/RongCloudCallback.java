package com.lee.module_base.base.rongCloud.callback;

import io.rong.imlib.RongIMClient;

/**
 * The answer of an IM call of RongCloudManager: the result, or the IM's error code.
 */
public abstract class RongCloudCallback<T> {

    public abstract void onSuccess(T t);

    public abstract void onFailed(RongIMClient.ErrorCode errorCode);
}
