/*
 * Walks the internal and external cache folders recursively, either summing file sizes and
 * formatting the total, or deleting everything inside them. A null or missing folder adds nothing
 * and is skipped.
 */
package com.lee.module_base.utils;

import android.content.Context;

import java.io.File;
import java.util.Locale;

/**
 * The app's cache folders (internal and external): their size for the settings screen, and
 * clearing them.
 */
public final class CacheUtil {

    private CacheUtil() {
    }

    /** Size of both cache folders, as "0K", "12.5KB", "3.2MB" or "1.1GB". */
    public static String getTotalCacheSize(Context context) {
        long size = folderSize(context.getCacheDir()) + folderSize(context.getExternalCacheDir());
        return formatSize(size);
    }

    public static void clearAllCache(Context context) {
        deleteContents(context.getCacheDir());
        deleteContents(context.getExternalCacheDir());
    }

    private static long folderSize(File dir) {
        if (dir == null || !dir.exists()) {
            return 0;
        }
        if (dir.isFile()) {
            return dir.length();
        }
        long size = 0;
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                size += folderSize(file);
            }
        }
        return size;
    }

    private static void deleteContents(File dir) {
        // The cache folders themselves stay; only what is inside them is removed.
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                // Children go first, so the directory is empty when its own delete is tried.
                deleteContents(file);
            }
            file.delete();
        }
    }

    private static String formatSize(long bytes) {
        double kb = bytes / 1024.0;
        // Anything under 1024 bytes shows as "0K".
        if (kb < 1) {
            return "0K";
        }
        if (kb < 1024) {
            // Example: 1500 bytes is 1.46 KB and shows as "1.5KB"; 5000000 bytes is 4.77 MB and
            // shows as "4.8MB".
            return String.format(Locale.US, "%.1fKB", kb);
        }
        double mb = kb / 1024.0;
        if (mb < 1024) {
            return String.format(Locale.US, "%.1fMB", mb);
        }
        return String.format(Locale.US, "%.1fGB", mb / 1024.0);
    }
}
