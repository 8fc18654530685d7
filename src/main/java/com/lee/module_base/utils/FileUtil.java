package com.lee.module_base.utils;

import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import com.lee.module_base.base.application.App;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Files the app writes: per-chat folders, saved pictures.
 */
public final class FileUtil {

    private FileUtil() {
    }

    /** Deletes a file, or a folder with all it holds. */
    public static void deleteFile(File file) {
        if (file == null || !file.exists()) {
            return;
        }
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFile(child);
            }
        }
        file.delete();
    }

    /** The folder (made if missing) for files of one type in the chat of user and friend. */
    public static String getTypePath(Context context, String userId, String friendId, String type) {
        File dir = new File(context.getFilesDir(), userId + File.separator + friendId + File.separator + type);
        dir.mkdirs();
        return dir.getAbsolutePath();
    }

    /** Writes the bitmap as name.png in the app's cache folder; null when it cannot be written. */
    public static File saveBitmapToFile(Bitmap bitmap, String name) {
        return writePng(bitmap, new File(App.context.getCacheDir(), name + ".png"));
    }

    /**
     * Writes the bitmap as name.png in the pictures folder and adds it to the gallery; null when
     * it cannot be written.
     */
    public static File saveImageToGallery(Bitmap bitmap, String name) {
        File dir = App.context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = new File(App.context.getFilesDir(), Environment.DIRECTORY_PICTURES);
        }
        dir.mkdirs();
        File file = writePng(bitmap, new File(dir, name + ".png"));
        if (file != null) {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DISPLAY_NAME, file.getName());
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
                Uri uri = App.context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                if (uri != null) {
                    try (OutputStream out = App.context.getContentResolver().openOutputStream(uri)) {
                        if (out != null) {
                            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                        }
                    } catch (IOException e) {
                        LogUtils.e(e.getMessage());
                    }
                }
            } else {
                values.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
                App.context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            }
        }
        return file;
    }

    private static File writePng(Bitmap bitmap, File file) {
        if (bitmap == null) {
            return null;
        }
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            return file;
        } catch (IOException e) {
            LogUtils.e(e.getMessage());
            return null;
        }
    }
}
