/*
 * Saves a snapshot of a View as a JPEG in the device's DCIM folder and asks the media scanner to
 * index it. saveViewAsImage takes the bitmap from the view's drawing cache, saveBitmap writes it
 * to a time-named file, and getSaveDirectory chooses the folder.
 */
package com.belvolio.util;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import com.lee.module_base.R;
import com.lee.module_base.utils.ToastUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class ScreenshotSaver {
    /**
     * 保存View截图
     */
    public static void saveViewAsImage(View view, Activity activity) {
        // The cache must be switched on and read before it is switched off and destroyed, because
        // the bitmap passed on comes from that cache.
        view.setDrawingCacheEnabled(true);
        saveBitmap(view.getDrawingCache(), activity);
        view.setDrawingCacheEnabled(false);
        view.destroyDrawingCache();

    }

    private static void saveBitmap(Bitmap bitmap, Activity activity) {
        File file = new File(getSaveDirectory());
        if (!file.exists()) {
            file.mkdir();
        }

        // Named by the current time in milliseconds, so two saves in the same millisecond write to
        // the same file.
        String filename = System.currentTimeMillis() + ".jpg";
        File imageFile = new File(file, filename);
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(imageFile);
            // Quality 100, the highest JPEG setting; the success toast appears only if writing and
            // closing did not throw.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
            ToastUtils.showShort(R.string.text_save_success);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Closes the stream on the exception path too; after the close in the try block, a
            // second close has no effect.
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        // The scan broadcast is sent whether or not the write succeeded, and it names the
        // saved file.
        activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                Uri.fromFile(imageFile)));
    }

    private static String getSaveDirectory() {
        // Uses external storage only when its state is "mounted"; an existing lowercase dcim
        // folder is used first, otherwise DCIM is used and created if missing, and an empty path
        // is returned if neither works.
        if ("mounted".equals(Environment.getExternalStorageState())) {
            String filePath = Environment.getExternalStorageDirectory().getPath()
                    + "/dcim/";
            File file = new File(filePath);
            if (file.exists()) {
                return filePath;
            }

            filePath = Environment.getExternalStorageDirectory().getPath()
                    + "/DCIM/";
            file = new File(filePath);

            if (file.exists()) {
                return filePath;
            } else if (file.mkdirs()) {
                return filePath;
            }

        }
        return "";
    }
}
