package com.lee.module_base.base.request.interceptor;

import android.text.TextUtils;

import com.lee.module_base.utils.LogUtils;

import h.a0;
import h.b0;
import h.c0;
import h.d0;
import h.e0;
import h.j0.h.h_2;
import h.j_2;
import h.u;
import h.w;
import h.x;

import i.e_2;
import i.g_2;

import java.io.EOFException;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.concurrent.TimeUnit;

/**
 * An OkHttp interceptor which logs request and response information.
 */
public final class LoggingInterceptor implements w {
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
                h_2 d = h_2.d();
                d.a(message, 4, null);
            }
        };
    }

    public LoggingInterceptor() {
        this(Logger.DEFAULT);
    }

    private final Logger logger;
    /**
     * Set in intercept for each request and read by log; when non-empty, each message also goes to
     * the "AudioRoom_" tag and to the "OkHttp" file log.
     */
    private String audioRoomTag;

    /**
     * Volatile because setLevel may run on another thread. intercept copies it once so a single
     * call uses one level throughout.
     */
    private volatile Level level = Level.NONE;

    private boolean bodyEncoded(u headers) {
        String contentEncoding = headers.a("Content-Encoding");
        return contentEncoding != null && !contentEncoding.equalsIgnoreCase("identity");
    }

    /**
     * Returns true if the body in question probably contains human readable text. Uses a small sample
     * of code points to detect unicode control characters commonly used in binary file signatures.
     */
    static boolean isPlaintext(e_2 buffer) {
        try {
            e_2 prefix = new e_2();
            long byteCount = buffer.s() < 64 ? buffer.s() : 64;
            buffer.a(prefix, 0, byteCount);
            for (int i = 0; i < 16; i++) {
                if (prefix.h()) {
                    break;
                }
                int codePoint = prefix.r();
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
    public d0 intercept(w.a chain) throws IOException {
        Level level = this.level;

        b0 request = chain.S();
        // With NONE, the header scan is skipped too, so PrintLog and AudioRoom headers have no
        // effect.
        if (level == Level.NONE) {
            return chain.a(request);
        }
        u headers = request.d();
        String audioRoomKey = "AudioRoom";
        String printLogKey = "PrintLog";
        // Reset before scanning so a tag from an earlier request does not carry into this one.
        this.audioRoomTag = "";
        for (int index = 0, size = headers.size(); index < size; index++) {
            String name = headers.a(index);
            //方便使用者通过请求头设置 PrintLog 逻辑
            if (printLogKey.equalsIgnoreCase(name) && !"true".equalsIgnoreCase(headers.b(index))) {
                return chain.a(request);
            }

            if (audioRoomKey.equalsIgnoreCase(name)) {
                this.audioRoomTag = headers.b(index);
            }
        }

        // BODY implies HEADERS, so logHeaders is true for both.
        boolean logBody = level == Level.BODY;
        boolean logHeaders = logBody || level == Level.HEADERS;

        c0 requestBody = request.a();

        boolean hasRequestBody = requestBody != null;

        j_2 connection = chain.a();
        // Falls back to HTTP_1_1 when the chain has no connection.
        a0 protocol = connection != null ? connection.a() : a0.HTTP_1_1;
        String requestStartMessage = "--> "
                + request.f()
                + ' '
                + request.h()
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
                String name = headers.a(i);
                // Skip headers from the request body as they are explicitly logged above.
                if (!"Content-Type".equalsIgnoreCase(name) && !"Content-Length".equalsIgnoreCase(name)) {
                    log(name + ": " + headers.b(i));
                }
            }

            if (!logBody || !hasRequestBody) {
                log("--> END " + request.f());
            } else if (bodyEncoded(request.d())) {
                log("--> END " + request.f() + " (encoded body omitted)");
            } else {
                e_2 buffer = new e_2();
                requestBody.writeTo(buffer);

                // Falls back to UTF-8 when there is no Content-Type or it names no charset.
                Charset charset = UTF8;
                x contentType = requestBody.contentType();
                if (contentType != null) {
                    charset = contentType.a(UTF8);
                }

                log("");
                if (isPlaintext(buffer)) {
                    log(buffer.a(charset));

                    log("--> END " + request.f()
                            + " (" + requestBody.contentLength() + "-byte body)");
                } else {
                    log("--> END " + request.f() + " (binary "
                            + requestBody.contentLength() + "-byte body omitted)");
                }
            }
        }

        // Timing starts after the request is logged, so it covers only the rest of the chain.
        long startNs = System.nanoTime();
        d0 response;
        try {
            response = chain.a(request);
        } catch (Exception e) {
            // Logged and then rethrown, so the caller still sees the failure.
            log("<-- HTTP FAILED: " + e);
            throw e;
        }
        long tookMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - startNs);

        e0 responseBody = response.a();
        long contentLength = responseBody.d();
        // A length of -1 means unknown. For example, 6 gives "6-byte" and -1 gives
        // "unknown-length".
        String bodySize = contentLength != -1 ? contentLength + "-byte" : "unknown-length";
        log("<-- "
                + response.o()
                + ' '
                + response.t()
                + ' '
                + response.z().h()
                + " (" + tookMs + "ms" + (!logHeaders ? ", " + bodySize + " body" : "") + ')');

        if (logHeaders) {
            u responseHeaders = response.r();
            for (int i = 0, count = responseHeaders.size(); i < count; i++) {
                log(responseHeaders.a(i) + ": " + responseHeaders.b(i));
            }

            if (!logBody || !h.j0.f.e_2.a(response)) {
                log("<-- END HTTP");
            } else if (bodyEncoded(response.r())) {
                log("<-- END HTTP (encoded body omitted)");
            } else {
                g_2 source = responseBody.p();
                // The whole body is loaded into memory before it is logged.
                source.b(Long.MAX_VALUE); // Buffer the entire body.
                e_2 buffer = source.e();

                Charset charset = UTF8;
                x contentType = responseBody.o();
                if (contentType != null) {
                    charset = contentType.a(UTF8);
                }

                // Binary bodies end the logging here with only their byte count.
                if (!isPlaintext(buffer)) {
                    log("");
                    log("<-- END HTTP (binary " + buffer.s() + "-byte body omitted)");
                    return response;
                }

                // A zero declared length skips the body text. An unknown length (-1) still prints
                // it.
                if (contentLength != 0) {
                    log("");
                    // A clone is decoded so the buffered bytes themselves are left in place.
                    log(buffer.clone().a(charset));
                }

                log("<-- END HTTP (" + buffer.s() + "-byte body)");
            }
        }
        return response;
    }
}
