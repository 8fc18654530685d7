/*
 * Exercises HttpRequestFunc, RequestCallback and UploadCallback directly with hand-built beans and
 * throwables, so the plain JUnit runner is enough and no network or Android setup is involved. The
 * bean helper fills a BaseBean the way a server envelope would, and unwrapFailure expects
 * HttpRequestFunc to throw. The callback tests call Observer.onError to see whether each throwable
 * reaches onSuccess or onError, and in what form.
 */
package com.lee.module_base.base.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import com.lee.module_base.api.bean.BaseBean;
import com.lee.module_base.base.request.callback.RequestCallback;
import com.lee.module_base.base.request.callback.UploadCallback;
import com.lee.module_base.base.request.exception.ApiException;
import com.lee.module_base.base.request.manager.HttpManager;

import io.reactivex.Observer;

import java.net.SocketTimeoutException;

import org.junit.Test;

/**
 * The response wrapper rules: HttpRequestFunc strips a successful BaseBean and turns a failing
 * code or a missing payload into ApiException with that code; RequestCallback counts code 0 as
 * success and turns any other throwable into code -9, as UploadCallback does.
 */
public class ResponseWrapperTest {

    /**
     * Sets the code, the data and a timestamp that the asserts never read.
     */
    private static BaseBean<String> bean(int code, String data) {
        BaseBean<String> bean = new BaseBean<>();
        bean.code = code;
        bean.data = data;
        bean.timestamp = 1234L;
        return bean;
    }

    private static ApiException unwrapFailure(BaseBean<String> bean) {
        try {
            new HttpManager.HttpRequestFunc<String>().apply(bean);
        } catch (ApiException e) {
            return e;
        }
        // Reached only if apply returned normally. fail throws, and the return null is there only
        // because Java requires a return statement.
        fail("expected ApiException for code " + bean.code);
        return null;
    }

    @Test
    public void successGivesTheData() {
        assertEquals("payload", new HttpManager.HttpRequestFunc<String>().apply(bean(0, "payload")));
    }

    @Test
    public void failingCodeGivesApiExceptionWithCodeAndData() {
        ApiException e = unwrapFailure(bean(70001, "balance"));
        assertEquals(70001, e.getCode());
        assertEquals("balance", e.getDataInfo());
    }

    @Test
    public void nullDataGivesApiExceptionWithItsCode() {
        // Code 0 alone would mean success, so the null data by itself causes the exception, which
        // keeps code 0.
        assertEquals(0, unwrapFailure(bean(0, null)).getCode());
    }

    @Test
    public void callbackTakesCodeZeroAsSuccessAndOtherErrorsAsMinusNine() {
        Object[] seen = new Object[2];
        RequestCallback<String> callback = new RequestCallback<String>() {
            @Override
            public void onSuccess(String s) {
                seen[0] = "success:" + s;
            }

            @Override
            public void onError(ApiException exception) {
                seen[1] = exception;
            }
        };
        // RxJava reports errors through Observer.onError(Throwable).
        Observer<String> observer = callback;
        // An ApiException with code 0 goes to onSuccess with null data and does not reach onError.
        observer.onError(new ApiException(0, 1L));
        assertEquals("success:null", seen[0]);
        assertNull(seen[1]);

        ApiException failing = new ApiException(401, 1L);
        observer.onError(failing);
        // An ApiException with a non-zero code is passed on as the same instance.
        assertSame(failing, seen[1]);

        observer.onError(new IllegalStateException("offline"));
        // Any other throwable is wrapped as code -9 and keeps its original message, "offline".
        assertEquals(-9, ((ApiException) seen[1]).getCode());
        assertEquals("offline", ((ApiException) seen[1]).getMessage());
    }

    @Test
    public void uploadCallbackHandsOnTheCauseOfAnotherError() {
        ApiException[] seen = new ApiException[1];
        Observer<String> observer = new UploadCallback<String>() {
            @Override
            public void onSuccess(String s) {
            }

            @Override
            public void onError(ApiException exception) {
                seen[0] = exception;
            }
        };
        // Worked example: a SocketTimeoutException with the message "timeout" arrives in onError
        // as an ApiException with code -9 that carries "timeout".
        observer.onError(new SocketTimeoutException("timeout"));
        assertEquals(-9, seen[0].getCode());
        assertEquals("timeout", seen[0].getMessage());
    }
}
