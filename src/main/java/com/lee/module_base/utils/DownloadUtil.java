package com.lee.module_base.utils;

import com.liulishuo.okdownload.DownloadListener;
import com.liulishuo.okdownload.DownloadTask;

import java.io.File;
import java.util.List;

/**
 * File downloads through OkDownload: one file into a folder, or a batch of prepared tasks.
 */
public final class DownloadUtil {

    private static final DownloadUtil INSTANCE = new DownloadUtil();

    private DownloadUtil() {
    }

    public static DownloadUtil getInstance() {
        return INSTANCE;
    }

    /**
     * Downloads url into the folder under the name its URL ends with. passIfAlreadyCompleted
     * skips a file that was already downloaded completely.
     */
    public DownloadTask downloadFile(String url, String dirPath, boolean passIfAlreadyCompleted, DownloadListener listener) {
        return downloadFile(url, new File(dirPath), UriUtil.getName(url), passIfAlreadyCompleted, listener);
    }

    public DownloadTask downloadFile(String url, File dir, String name, boolean passIfAlreadyCompleted, DownloadListener listener) {
        DownloadTask task = new DownloadTask.Builder(url, dir)
                .setFilename(name)
                .setPassIfAlreadyCompleted(passIfAlreadyCompleted)
                .build();
        task.enqueue(listener);
        return task;
    }

    /** Downloads url into dir/name unless it is already there complete. */
    public DownloadTask addDownloadTask(String url, File dir, String name, DownloadListener listener) {
        return downloadFile(url, dir, name, true, listener);
    }

    /** Starts all the tasks, reporting each to the listener. */
    public void addDownloadTaskList(List<DownloadTask> tasks, DownloadListener listener) {
        if (tasks == null || tasks.isEmpty()) {
            return;
        }
        DownloadTask.enqueue(tasks.toArray(new DownloadTask[0]), listener);
    }
}
