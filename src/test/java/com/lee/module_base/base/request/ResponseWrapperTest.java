package com.lee.module_base.base.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.lee.module_base.base.request.callback.RequestCallback;
import com.lee.module_base.base.request.exception.ApiException;

import io.reactivex.Observer;

import org.junit.Test;

/**
 * The response wrapper rules: RequestCallback counts an ApiException with code 0 as success and
 * turns any other throwable into code -9.
 */
public class ResponseWrapperTest {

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
        observer.onError(new ApiException(0, 1L));
        assertEquals("success:null", seen[0]);
        assertNull(seen[1]);

        ApiException failing = new ApiException(401, 1L);
        observer.onError(failing);
        assertSame(failing, seen[1]);

        observer.onError(new IllegalStateException("offline"));
        assertEquals(-9, ((ApiException) seen[1]).getCode());
        assertEquals("offline", ((ApiException) seen[1]).getMessage());
    }
}
