/*
 * Builds and creates app cache directories by name. getRootCachePath places a named subfolder in
 * the internal cache directory, while getExRootCachePath uses the app-specific external files
 * directory. Each public getter picks one of the two and creates the folder before returning its
 * path.
 */
package com.lee.module_base.utils;

import android.os.Environment;

import com.lee.module_base.base.application.App;

import java.io.File;

public class PathUtils {

    private static final String APK = "apk";
    private static final String BG = "bg";

    private static final String GOODS = "goods";
    private static final String HTTP_CACHE = "HttpCache";
    private static final String PATH_CRASH = "crash";
    private static final String VOICE = "voice";

    private static void checkDir(String path) {
        File file = new File(path);
        // mkdirs also creates missing parents. Its result is ignored, so a failure still returns
        // the path.
        if (!file.exists()) {
            file.mkdirs();
        }
    }

    private static String getExRootCachePath(String dirName) {
        File cacheDir = App.context.getExternalFilesDir(dirName);
        // When external storage is unavailable, the internal cache root itself is returned, not a
        // named subfolder, so every name shares one directory in that case.
        if (cacheDir == null) {
            cacheDir = App.context.getCacheDir();
            return cacheDir.getPath();
        }
        return cacheDir.getPath();
    }

    public static String getHttpCache() {
        String imgDir = getRootCachePath(HTTP_CACHE);
        checkDir(imgDir);
        return imgDir;
    }


    public static String getPathApk() {
        String imgDir = getExRootCachePath(APK);
        checkDir(imgDir);
        return imgDir;
    }

    public static String getPathBG() {
        String imgDir = getRootCachePath(BG);
        checkDir(imgDir);
        return imgDir;
    }

    public static String getPathCrash() {
        String imgDir = getExRootCachePath(PATH_CRASH);
        checkDir(imgDir);
        return imgDir;
    }

    public static String getPathDownload() {
        String imgDir = getExRootCachePath(Environment.DIRECTORY_DOWNLOADS);
        checkDir(imgDir);
        return imgDir;
    }

    public static String getPathGoods() {
        String imgDir = getRootCachePath(GOODS);
        checkDir(imgDir);
        return imgDir;
    }

    public static String getPathPic() {
        String imgDir = getExRootCachePath(Environment.DIRECTORY_PICTURES);
        checkDir(imgDir);
        return imgDir;
    }

    public static String getPathVoice() {
        String imgDir = getExRootCachePath(VOICE);
        checkDir(imgDir);
        return imgDir;
    }

    public static String getRootCachePath(String dirName) {
        File cacheDir = App.getInstance().getCacheDir();
        if (cacheDir != null) {
            // Example: HttpCache becomes the cache directory path, then the separator, then
            // HttpCache.
            return cacheDir.getPath() + File.separator + dirName;
        }
        cacheDir = App.context.getExternalFilesDir(dirName);
        if (cacheDir != null) {
            return cacheDir.getPath();
        }
        // Returns an empty string when neither directory is available.
        return "";
    }
}
