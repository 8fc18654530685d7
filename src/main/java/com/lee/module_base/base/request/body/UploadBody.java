package com.lee.module_base.base.request.body;

import android.os.Handler;
import android.os.Message;

import com.lee.module_base.base.request.callback.UploadCallback;

import h.c0;
import h.x;

import i.e_2;
import i.f_2;
import i.j_2;
import i.p;
import i.z;

import java.io.IOException;

/**
 * Wraps another body and forwards upload progress to the callback as a percent.
 */
public final class UploadBody<T> extends c0 {
    private UploadCallback<T> callback;
    private c0 requestBody;
    private f_2 bufferedSink;

    public UploadBody(c0 requestBody, UploadCallback<T> callback) {
        this.requestBody = requestBody;
        this.callback = callback;
    }

    /**
     * Bound to the looper of the thread that creates this body, so onLoading runs there and not on
     * the writing thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // arg1 holds the total length and arg2 the bytes written. For example, 2500 of 10000
            // gives 0.25, reported as 25.
            double p = msg.arg2 / (msg.arg1 * 1.0);
            callback.onLoading((int) (p * 100));
        }
    };

    private z sink(z sink) {
        return new j_2(sink) {
            long bytesWritten = 0L;
            long contentLength = 0L;

            @Override
            public void write(e_2 source, long byteCount) throws IOException {
                super.write(source, byteCount);
                // The total is looked up on the first write and then kept.
                if (contentLength == 0) {
                    contentLength = contentLength();
                }
                bytesWritten += byteCount;
                Message message = Message.obtain();
                message.arg1 = (int) contentLength;
                message.arg2 = (int) bytesWritten;
                handler.sendMessage(message);
            }
        };
    }

    @Override
    public long contentLength() throws IOException {
        return requestBody.contentLength();
    }

    @Override
    public x contentType() {
        return requestBody.contentType();
    }

    @Override
    public void writeTo(f_2 bufferedOut) throws IOException {
        // For an e_2 target the body is written straight through, and no progress is reported.
        if (bufferedOut instanceof e_2) {
            requestBody.writeTo(bufferedOut);
        } else {
            // The counting sink is built once and reused if this body is written again.
            if (null == bufferedSink) {
                bufferedSink = p.a(sink(bufferedOut));
            }
            requestBody.writeTo(bufferedSink);
            // Pushes buffered bytes to the wrapped target before writeTo returns.
            bufferedSink.flush();
        }
    }
}
