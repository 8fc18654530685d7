package com.belvolio.util;

import h.b0;
import h.d0;
import h.e_2;
import h.f_2;
import h.z;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class FileDownloader {
    private final z client;
    private static FileDownloader instance;
    private FileDownloader() {
        client = new z();
    }
    public static FileDownloader getInstance(){
        if (instance == null) {
            instance = new FileDownloader();
        }
        return instance;
    }

    /**
     * Reports through the listener: onProgress after every chunk, then either onDownloadSuccess
     * with the written file or onError. Both stream setup failures and request failures go to
     * onError.
     */
    public void download(final String url, final String dirPath, final String fileName, final DownloadListener3 listener) {
        // 创建请求
        b0.a builder = new b0.a();
        builder.b(url);
        b0 request = builder.a();

        // 执行请求
        client.a(request).a(new f_2() {
            @Override
            public void onFailure(e_2 call, IOException e) {
                listener.onError(e);
            }

            @Override
            public void onResponse(e_2 call, d0 response) throws IOException {
                byte[] buffer = new byte[2048];
                File dir = new File(dirPath);
                if (!dir.exists()){
                    dir.mkdirs();
                }
                // FileOutputStream without append mode truncates any existing file with this name.
                File outFile = new File(dir, fileName);
                InputStream inputStream = null;
                FileOutputStream outputStream = null;
                try {
                    inputStream = response.a().a();
                    long total = response.a().d(); // 文件总长度
                    long current = 0; // 当前下载进度

                    outputStream = new FileOutputStream(outFile);

                    int len;
                    while ((len = inputStream.read(buffer)) != -1) {
                        outputStream.write(buffer, 0, len);
                        current += len;
                        // The float division keeps the fraction before scaling, and the cast
                        // truncates. For example 1500 of 2000 bytes gives 75.
                        int progress = (int) ((current / (float) total) * 100);
                        listener.onProgress(progress);
                    }
                    outputStream.flush();
                    listener.onDownloadSuccess(outFile);
                } catch (Exception e) {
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

    public interface DownloadListener3 {
        void onDownloadSuccess(File file);
        void onError(Exception e);
        void onProgress(int progress);
    }
}
