package com.lee.module_base.base.request.interceptor;

import android.text.TextUtils;

import com.lee.module_base.utils.LogUtils;

import okhttp3.Connection;
import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.internal.platform.Platform;

import okio.Buffer;
import okio.BufferedSource;

import java.io.EOFException;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.concurrent.TimeUnit;

/**
 * An OkHttp interceptor which logs request and response information.
 */
public final class LoggingInterceptor implements Interceptor {
    private static final Charset UTF8 = Charset.forName("UTF-8");

    public enum Level {
        /**
         * No logs.
         */
        NONE,
        /**
         * Logs request and response lines.
         * <p>
         * <p>Example:
         * <pre>{@code
         * --> POST /greeting http/1.1 (3-byte body)
         *
         * <-- 200 OK (22ms, 6-byte body)
         * }</pre>
         */
        BASIC,
        /**
         * Logs request and response lines and their respective headers.
         * <p>
         * <p>Example:
         * <pre>{@code
         * --> POST /greeting http/1.1
         * Host: example.com
         * Content-Type: plain/text
         * Content-Length: 3
         * --> END POST
         *
         * <-- 200 OK (22ms)
         * Content-Type: plain/text
         * Content-Length: 6
         * <-- END HTTP
         * }</pre>
         */
        HEADERS,
        /**
         * Logs request and response lines and their respective headers and bodies (if present).
         * <p>
         * <p>Example:
         * <pre>{@code
         * --> POST /greeting http/1.1
         * Host: example.com
         * Content-Type: plain/text
         * Content-Length: 3
         *
         * Hi?
         * --> END POST
         *
         * <-- 200 OK (22ms)
         * Content-Type: plain/text
         * Content-Length: 6
         *
         * Hello!
         * <-- END HTTP
         * }</pre>
         */
        BODY
    }

    public interface Logger {
        void log(String message);

        /**
         * A {@link Logger} defaults output appropriate for the current platform.
         */
        Logger DEFAULT = new Logger() {
            @Override
            public void log(String message) {
                Platform.get().log(4, message, null);
            }
        };
    }

    public LoggingInterceptor() {
        this(Logger.DEFAULT);
    }

    private final Logger logger;
    /**
     * Set in intercept for each request on the calling thread and read by log on that thread; when
     * non-empty, each message also goes to the "AudioRoom_" tag and to the "OkHttp" file log.
     */
    private final ThreadLocal<String> threadAudioRoomTag = new ThreadLocal<>();

    /**
     * Volatile because setLevel may run on another thread. intercept copies it once so a single
     * call uses one level throughout.
     */
    private volatile Level level = Level.NONE;

    private boolean bodyEncoded(Headers headers) {
        String contentEncoding = headers.get("Content-Encoding");
        return contentEncoding != null && !contentEncoding.equalsIgnoreCase("identity");
    }

    /**
     * Returns true if the body in question probably contains human readable text. Uses a small sample
     * of code points to detect unicode control characters commonly used in binary file signatures.
     */
    static boolean isPlaintext(Buffer buffer) {
        try {
            Buffer prefix = new Buffer();
            long byteCount = buffer.size() < 64 ? buffer.size() : 64;
            buffer.copyTo(prefix, 0, byteCount);
            for (int i = 0; i < 16; i++) {
                if (prefix.exhausted()) {
                    break;
                }
                int codePoint = prefix.readUtf8CodePoint();
                if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
                    return false;
                }
            }
            return true;
        } catch (EOFException e) {
            return false; // Truncated UTF-8 sequence.
        }
    }

    private void log(String message) {
        logger.log(message);
        String audioRoomTag = threadAudioRoomTag.get();
        if (!TextUtils.isEmpty(audioRoomTag)) {
            LogUtils.iNative("AudioRoom_" + audioRoomTag, message);
            LogUtils.file("OkHttp", message);
        }
    }

    /**
     * Change the level at which this interceptor logs.
     */
    public LoggingInterceptor setLevel(Level level) {
        // Null is rejected so intercept never has to handle a missing level. Use NONE to turn
        // logging off.
        if (level == null) {
            throw new NullPointerException("level == null. Use Level.NONE instead.");
        }
        this.level = level;
        return this;
    }

    public LoggingInterceptor(Logger logger) {
        this.logger = logger;
    }

    public Level getLevel() {
        return level;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Level level = this.level;

        Request request = chain.request();
        // With NONE, the header scan is skipped too, so PrintLog and AudioRoom headers have no
        // effect.
        if (level == Level.NONE) {
            return chain.proceed(request);
        }
        Headers headers = request.headers();
        String audioRoomKey = "AudioRoom";
        String printLogKey = "PrintLog";
        // Reset before scanning so a tag from an earlier request does not carry into this one.
        threadAudioRoomTag.set("");
        for (int index = 0, size = headers.size(); index < size; index++) {
            String name = headers.name(index);
            //方便使用者通过请求头设置 PrintLog 逻辑
            if (printLogKey.equalsIgnoreCase(name) && !"true".equalsIgnoreCase(headers.value(index))) {
                return chain.proceed(request);
            }

            if (audioRoomKey.equalsIgnoreCase(name)) {
                threadAudioRoomTag.set(headers.value(index));
            }
        }

        // BODY implies HEADERS, so logHeaders is true for both.
        boolean logBody = level == Level.BODY;
        boolean logHeaders = logBody || level == Level.HEADERS;

        RequestBody requestBody = request.body();

        boolean hasRequestBody = requestBody != null;

        Connection connection = chain.connection();
        // Falls back to HTTP_1_1 when the chain has no connection.
        Protocol protocol = connection != null ? connection.protocol() : Protocol.HTTP_1_1;
        String requestStartMessage = "--> "
                + request.method()
                + ' '
                + request.url()
                + ' '
                + protocol;

        //只有 Level 为 BASIC 并且包含请求体的情况下在请求消息的尾部展示请求体大小
        if (!logHeaders && hasRequestBody) {
            requestStartMessage += " (" + requestBody.contentLength() + "-byte body)";
        }
        log(requestStartMessage);

        if (logHeaders) {
            if (hasRequestBody) {
                // Request body headers are only present when installed as a network interceptor. Force
                // them to be included (when available) so there values are known.
                if (requestBody.contentType() != null) {
                    log("Content-Type: " + requestBody.contentType());
                }
                if (requestBody.contentLength() != -1) {
                    log("Content-Length: " + requestBody.contentLength());
                }
            }

            for (int i = 0, count = headers.size(); i < count; i++) {
                String name = headers.name(i);
                // Skip headers from the request body as they are explicitly logged above.
                if (!"Content-Type".equalsIgnoreCase(name) && !"Content-Length".equalsIgnoreCase(name)) {
                    log(name + ": " + headers.value(i));
                }
            }

            if (!logBody || !hasRequestBody) {
                log("--> END " + request.method());
            } else if (bodyEncoded(request.headers())) {
                log("--> END " + request.method() + " (encoded body omitted)");
            } else {
                Buffer buffer = new Buffer();
                requestBody.writeTo(buffer);

                // Falls back to UTF-8 when there is no Content-Type or it names no charset.
                Charset charset = UTF8;
                MediaType contentType = requestBody.contentType();
                if (contentType != null) {
                    charset = contentType.charset(UTF8);
                }

                log("");
                if (isPlaintext(buffer)) {
                    log(buffer.readString(charset));

                    log("--> END " + request.method()
                            + " (" + requestBody.contentLength() + "-byte body)");
                } else {
                    log("--> END " + request.method() + " (binary "
                            + requestBody.contentLength() + "-byte body omitted)");
                }
            }
        }

        // Timing starts after the request is logged, so it covers only the rest of the chain.
        long startNs = System.nanoTime();
        Response response;
        try {
            response = chain.proceed(request);
        } catch (Exception e) {
            // Logged and then rethrown, so the caller still sees the failure.
            log("<-- HTTP FAILED: " + e);
            throw e;
        }
        long tookMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - startNs);

        ResponseBody responseBody = response.body();
        long contentLength = responseBody.contentLength();
        // A length of -1 means unknown. For example, 6 gives "6-byte" and -1 gives
        // "unknown-length".
        String bodySize = contentLength != -1 ? contentLength + "-byte" : "unknown-length";
        log("<-- "
                + response.code()
                + ' '
                + response.message()
                + ' '
                + response.request().url()
                + " (" + tookMs + "ms" + (!logHeaders ? ", " + bodySize + " body" : "") + ')');

        if (logHeaders) {
            Headers responseHeaders = response.headers();
            for (int i = 0, count = responseHeaders.size(); i < count; i++) {
                log(responseHeaders.name(i) + ": " + responseHeaders.value(i));
            }

            if (!logBody || !okhttp3.internal.http.HttpHeaders.hasBody(response)) {
                log("<-- END HTTP");
            } else if (bodyEncoded(response.headers())) {
                log("<-- END HTTP (encoded body omitted)");
            } else {
                BufferedSource source = responseBody.source();
                // The whole body is loaded into memory before it is logged.
                source.request(Long.MAX_VALUE); // Buffer the entire body.
                Buffer buffer = source.buffer();

                Charset charset = UTF8;
                MediaType contentType = responseBody.contentType();
                if (contentType != null) {
                    charset = contentType.charset(UTF8);
                }

                // Binary bodies end the logging here with only their byte count.
                if (!isPlaintext(buffer)) {
                    log("");
                    log("<-- END HTTP (binary " + buffer.size() + "-byte body omitted)");
                    return response;
                }

                // A zero declared length skips the body text. An unknown length (-1) still prints
                // it.
                if (contentLength != 0) {
                    log("");
                    // A clone is decoded so the buffered bytes themselves are left in place.
                    log(buffer.clone().readString(charset));
                }

                log("<-- END HTTP (" + buffer.size() + "-byte body)");
            }
        }
        return response;
    }
}
