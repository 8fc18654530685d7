/*
 * Wraps an OkHttp request body so that bytes written to the network pass through a counting sink.
 * Each write posts a message to a Handler, which turns it into a 0–100 percentage for
 * UploadCallback.onLoading. Length and content type are delegated to the wrapped body.
 */
package com.lee.module_base.base.request.body;

import android.os.Handler;
import android.os.Message;

import com.lee.module_base.base.request.callback.UploadCallback;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

import java.io.IOException;

public final class UploadBody<T> extends RequestBody {
    private UploadCallback<T> callback;
    private RequestBody requestBody;
    private BufferedSink bufferedSink;

    public UploadBody(RequestBody requestBody, UploadCallback<T> callback) {
        this.requestBody = requestBody;
        this.callback = callback;
    }

    /**
     * Handler() binds to the Looper of the thread that constructs this body, so onLoading runs on
     * that thread. Constructing it on a thread without a Looper throws.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // arg1 holds 100 and arg2 the percent written. For example, 25 of 100
            // gives 0.25, reported as 25.
            double fraction = msg.arg2 / (msg.arg1 * 1.0);
            callback.onLoading((int) (fraction * 100));
        }
    };

    private Sink sink(Sink sink) {
        return new ForwardingSink(sink) {
            long bytesWritten = 0L;
            long contentLength = 0L;

            @Override
            public void write(Buffer source, long byteCount) throws IOException {
                super.write(source, byteCount);
                // The total length is fetched lazily on the first write and then kept. A result of
                // zero is requested again on the next write.
                if (contentLength == 0) {
                    contentLength = contentLength();
                }
                bytesWritten += byteCount;
                Message message = Message.obtain();
                message.arg1 = 100;
                // Cumulative percent: for example, 512 of 2048 bytes written gives 25.
                message.arg2 = (int) (bytesWritten * 100.0 / contentLength);
                handler.sendMessage(message);
            }
        };
    }

    @Override
    public long contentLength() throws IOException {
        return requestBody.contentLength();
    }

    @Override
    public MediaType contentType() {
        return requestBody.contentType();
    }

    @Override
    public void writeTo(BufferedSink bufferedOut) throws IOException {
        // For a Buffer target the body is written straight through, and no progress is reported.
        if (bufferedOut instanceof Buffer) {
            requestBody.writeTo(bufferedOut);
        } else {
            // A new counting sink is built for each target this body is written to.
            bufferedSink = Okio.buffer(sink(bufferedOut));
            requestBody.writeTo(bufferedSink);
            // Flushing pushes the bytes still held in the buffer through the counting sink, so the
            // final chunk is counted and reported.
            bufferedSink.flush();
        }
    }
}
