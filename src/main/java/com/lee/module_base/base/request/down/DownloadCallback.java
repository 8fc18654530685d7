/*
 * Listener for DownloadUtil transfers: progress, success with the saved file, failure, and
 * exception.
 */
package com.lee.module_base.base.request.down;

import java.io.File;

public interface DownloadCallback {
    void onProgressChanged(long progress, long total);

    void onDownloadSuccess(File localFile);

    void onDownloadFail();

    void onDownloadException(Exception e);
}
