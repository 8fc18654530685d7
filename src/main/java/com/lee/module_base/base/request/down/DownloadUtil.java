/*
 * Blocking file downloads that create a new OkHttpClient on each call. Each method checks its
 * arguments, executes the GET synchronously, streams the body into a local file in fixed-size
 * chunks, and reports through an optional DownloadCallback. download reports progress in bytes and
 * failures as exceptions. downloadSong reports progress as a percentage, can tag the request, and
 * reports failures through onDownloadFail.
 */
package com.lee.module_base.base.request.down;

import android.text.TextUtils;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

public class DownloadUtil {

    public static void download(String url, File file, DownloadCallback callback) {
        // Only the URL is checked here. A null file surfaces later as an exception inside the try
        // block and reaches onDownloadException.
        if (TextUtils.isEmpty(url)) {
            if (null != callback) {
                Exception exception = new Exception(TextUtils.isEmpty(url) ? "url is null" : "path is null");
                callback.onDownloadException(exception);
            }
            return;
        }
        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder().url(url).build();
        Call call = client.newCall(request);
        InputStream is = null;
        FileOutputStream os = null;
        try {
            // execute blocks the calling thread until the response arrives.
            Response response = call.execute();
            // A non-2xx status closes the body and is routed to the catch block as an exception
            // naming the status code.
            if (!response.isSuccessful()) {
                response.body().close();
                throw new Exception("HTTP " + response.code());
            }
            is = response.body().byteStream();
            long in = 0;
            // contentLength is -1 when the server sends no length, and that value is passed
            // unchanged to the progress callbacks as total.
            long total = response.body().contentLength();
            if (!file.exists()) {
                // Parent directories are created first, because createNewFile fails when the
                // folder is missing.
                file.getParentFile().mkdirs();
                file.createNewFile();
            }
            os = new FileOutputStream(file);
            byte[] buff = new byte[5 * 1024];
            while (true) {
                in = is.read(buff);
                if (in == -1) {
                    break;
                }
                os.write(buff, 0, (int) in);
                if (null != callback) {
                    // Progress is the file's current size on disk, which grows with each write.
                    // For example, after reads totalling 15360 bytes it reports 15360 against
                    // total.
                    callback.onProgressChanged(file.length(), total);
                }
            }
            is.close();
            os.flush();
            os.close();
            // Without a callback, the method ends silently once the streams are closed.
            if (null == callback) {
                return;
            }
            callback.onDownloadSuccess(file);
        } catch (Exception e) {
            if (null != is) {
                try {
                    is.close();
                } catch (Exception ex) {
                }
            }
            if (null != os) {
                try {
                    os.close();
                } catch (Exception ex) {
                }
            }
            if (null != callback) {
                callback.onDownloadException(e);
            }
        }
    }

    /**
     * 下载歌曲
     */
    public static void downloadSong(String url, String path, Object tag, DownloadCallback callback) {
        // Unlike download, both url and path are required. The exception message names whichever
        // is empty, checking url first.
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(path)) {
            if (null != callback) {
                Exception exception = new Exception(TextUtils.isEmpty(url) ? "url is null" : "path is null");
                callback.onDownloadException(exception);
            }
            return;
        }
        OkHttpClient client = new OkHttpClient();
        Request.Builder builder = new Request.Builder();
        builder.get();
        // The tag is stored on the Request and can be read back from it or from its Call.
        builder.tag(tag);
        Request request = builder.url(url).build();
        Call call = client.newCall(request);
        InputStream is = null;
        FileOutputStream os = null;
        try {
            Response response = call.execute();
            if (!response.isSuccessful()) {
                response.body().close();
                throw new Exception("HTTP " + response.code());
            }
            is = response.body().byteStream();
            long total = response.body().contentLength();
            File file = new File(path);
            if (!file.exists()) {
                file.getParentFile().mkdirs();
                file.createNewFile();
            }
            os = new FileOutputStream(file);
            byte[] buff = new byte[2 * 1024];
            long in = 0;
            // Running count of bytes written, held as an int.
            int no = 0;
            while (true) {
                in = is.read(buff);
                if (in == -1) {
                    break;
                }
                os.write(buff, 0, (int) in);
                no += in;
                if (null != callback) {

                    // Progress here is a percentage, not a byte count: 1024 of 4096 bytes gives
                    // 25.0, passed as 25. With an unknown length of -1 the value comes out
                    // negative.
                    float percent = (no * 1.0f / total * 100);
                    callback.onProgressChanged((long) percent, total);
                }
            }
            // Success requires at least total bytes, so an unknown length of -1 always passes. It
            // fires before the streams are flushed and closed.
            if (no >= total && null != callback) {
                callback.onDownloadSuccess(file);
            }
            is.close();
            is = null;
            os.flush();
            os.close();
            os = null;
        } catch (Exception e) {
            if (null != is) {
                try {
                    is.close();
                    is = null;
                } catch (Exception ex) {
                }
            }
            if (null != os) {
                try {
                    os.close();
                    os = null;
                } catch (Exception ex) {
                }
            }
            // Failures here reach onDownloadFail without the exception, unlike download.
            if (null != callback) {
                callback.onDownloadFail();
            }
        } finally {
            // Closes any stream that is still non-null, for example one whose close threw in the
            // catch block.
            if (null != is) {
                try {
                    is.close();
                    is = null;
                } catch (Exception ex) {
                }
            }
            if (null != os) {
                try {
                    os.close();
                    os = null;
                } catch (Exception ex) {
                }
            }
        }
    }


}
