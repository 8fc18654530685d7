/*
 * Downloads a URL to a file with one shared OkHttpClient and reports progress, success or failure
 * through a DownloadListener3. download only queues the request, and the listener is called later
 * on OkHttp's callback thread rather than the caller's, so a listener that touches views must
 * switch threads itself. The body is streamed in 2 KB chunks directly to dirPath/fileName, and the
 * directory is created if it is missing.
 */
package com.belvolio.util;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class FileDownloader {
    private final OkHttpClient client;
    /**
     * Created lazily on the first getInstance call; its one client is reused for every download.
     */
    private static FileDownloader instance;
    private FileDownloader() {
        client = new OkHttpClient();
    }
    public static FileDownloader getInstance(){
        if (instance == null) {
            instance = new FileDownloader();
        }
        return instance;
    }

    public void download(final String url, final String dirPath, final String fileName, final DownloadListener3 listener) {
        // 创建请求
        Request.Builder builder = new Request.Builder();
        builder.url(url);
        Request request = builder.build();

        // 执行请求
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                listener.onError(e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                byte[] buffer = new byte[2048];
                File dir = new File(dirPath);
                if (!dir.exists()){
                    // The result of mkdirs is not checked; if the directory cannot be made,
                    // opening the output stream fails and the error reaches onError.
                    dir.mkdirs();
                }
                File outFile = new File(dir, fileName);
                InputStream inputStream = null;
                FileOutputStream outputStream = null;
                try {
                    inputStream = response.body().byteStream();
                    // The status is checked before the output file is opened, so an error response
                    // goes to onError without creating or overwriting the file.
                    if (!response.isSuccessful()) {
                        throw new IOException("Unexpected HTTP status " + response.code());
                    }
                    // contentLength is -1 when the server sends no length, which makes every
                    // progress value 0.
                    long total = response.body().contentLength(); // 文件总长度
                    long current = 0; // 当前下载进度

                    outputStream = new FileOutputStream(outFile);

                    int len;
                    while ((len = inputStream.read(buffer)) != -1) {
                        outputStream.write(buffer, 0, len);
                        current += len;
                        // Example: after 1,024 of 4,096 bytes, 1024/4096f is 0.25, and times 100
                        // gives 25; progress is reported after every chunk, so the same percentage
                        // can repeat.
                        int progress = total > 0 ? (int) ((current / (float) total) * 100) : 0;
                        listener.onProgress(progress);
                    }
                    outputStream.flush();
                    // Success is reported after the flush but before the streams are closed in
                    // finally.
                    listener.onDownloadSuccess(outFile);
                } catch (Exception e) {
                    // Any failure while reading or writing, including the status check, is
                    // reported here, and a partly written file is left on disk.
                    listener.onError(e);
                } finally {
                    if (inputStream != null) {
                        try {
                            inputStream.close();
                        } catch (IOException e) {
                        }
                    }
                    if (outputStream != null) {
                        try {
                            outputStream.close();
                        } catch (IOException e) {
                        }
                    }
                }
            }
        });
    }

    /**
     * Receives onProgress during the transfer, then onDownloadSuccess or onError.
     */
    public interface DownloadListener3 {
        void onDownloadSuccess(File file);
        void onError(Exception e);
        void onProgress(int progress);
    }
}
