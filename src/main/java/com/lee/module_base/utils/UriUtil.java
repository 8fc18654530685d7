package com.lee.module_base.utils;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.lee.module_base.base.application.App;

/**
 * Names and paths from URLs and content URIs.
 */
public final class UriUtil {

    private UriUtil() {
    }

    /** The last part of a URL or path, without query ("a/b/rose.svga?x=1" -> "rose.svga"). */
    public static String getName(String url) {
        if (url == null) {
            return "";
        }
        int query = url.indexOf('?');
        String path = query >= 0 ? url.substring(0, query) : url;
        return path.substring(path.lastIndexOf('/') + 1);
    }

    /** The path part of the URI, where its file name is last. */
    public static String getFileName(Uri uri) {
        return uri == null ? "" : String.valueOf(uri.getPath());
    }

    /** The file path behind a file: or content: URI; null when there is none. */
    public static String getPath(Uri uri) {
        if (uri == null) {
            return null;
        }
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme()) || uri.getScheme() == null) {
            return uri.getPath();
        }
        String[] projection = {MediaStore.Images.Media.DATA};
        try (Cursor cursor = App.context.getContentResolver().query(uri, projection, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(0);
            }
        } catch (RuntimeException e) {
            LogUtils.e(e.getMessage());
        }
        return null;
    }
}
