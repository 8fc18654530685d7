// Stand-in for uCrop (com.yalantis.ucrop.UCrop). There is no crop screen here: start() cuts the
// largest centred area of the asked aspect ratio out of the source image, writes it to the
// destination (JPEG; PNG for a .png name) and hands the result to the fragment's
// onActivityResult(REQUEST_CROP, RESULT_OK, data) on the main thread, as the crop screen would.
// file: Uris are read and written with plain file streams (Robolectric's ContentResolver can't close them).
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class UCrop {
    public static final int REQUEST_CROP = 69;
    public static final int RESULT_ERROR = 96;
    public static final String EXTRA_OUTPUT_URI = "com.yalantis.ucrop.OutputUri";
    public static final String EXTRA_ERROR = "com.yalantis.ucrop.Error";

    private final Uri source;
    private final Uri destination;
    private float aspectX;
    private float aspectY;
    private Options options = new Options();

    private UCrop(Uri source, Uri destination) {
        this.source = source;
        this.destination = destination;
    }

    public static UCrop of(Uri source, Uri destination) {
        return new UCrop(source, destination);
    }

    public UCrop withAspectRatio(float x, float y) {
        aspectX = x;
        aspectY = y;
        return this;
    }

    /**
     * Nothing here reads the stored options, so the grid, frame, circle and bottom-control
     * settings change nothing; uCrop passes them to its crop screen.
     */
    public UCrop withOptions(Options options) {
        this.options = options;
        return this;
    }

    public static Uri getOutput(Intent intent) {
        return intent == null ? null : (Uri) intent.getParcelableExtra(EXTRA_OUTPUT_URI);
    }

    public static Throwable getError(Intent intent) {
        return intent == null ? null : (Throwable) intent.getSerializableExtra(EXTRA_ERROR);
    }

    public void start(Context context, final Fragment fragment) {
        final Intent data = new Intent();
        int resultCode;
        try {
            crop(context);
            // Only the output Uri goes into the result, while uCrop's own result also carries the
            // crop's aspect ratio, size and offset.
            data.putExtra(EXTRA_OUTPUT_URI, destination);
            resultCode = Activity.RESULT_OK;
        } catch (Exception e) {
            data.putExtra(EXTRA_ERROR, e);
            resultCode = RESULT_ERROR;
        }
        final int code = resultCode;
        new Handler(Looper.getMainLooper()).post(() -> fragment.onActivityResult(REQUEST_CROP, code, data));
    }

    private void crop(Context context) throws Exception {
        Bitmap bitmap;
        try (InputStream in = "file".equals(source.getScheme()) ? new FileInputStream(source.getPath()) : context.getContentResolver().openInputStream(source)) {
            bitmap = BitmapFactory.decodeStream(in);
        }
        if (bitmap == null) {
            throw new IllegalArgumentException("cannot decode " + source);
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        if (aspectX > 0 && aspectY > 0) {
            float ratio = aspectX / aspectY;
            if (w / (float) h > ratio) {
                w = Math.round(h * ratio);
            } else {
                h = Math.round(w / ratio);
            }
        }
        Bitmap cropped = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - w) / 2, (bitmap.getHeight() - h) / 2, w, h);
        String path = destination.getPath();
        // Here the format follows the destination's extension, while uCrop uses the compression
        // format from its options, JPEG unless changed.
        boolean png = path != null && path.toLowerCase().endsWith(".png");
        if (path != null && "file".equals(destination.getScheme())) {
            java.io.File parent = new java.io.File(path).getParentFile();
            if (parent != null) {
                parent.mkdirs();
            }
        }
        try (OutputStream out = "file".equals(destination.getScheme()) ? new FileOutputStream(path) : context.getContentResolver().openOutputStream(destination)) {
            cropped.compress(png ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 90, out);
        }
    }

    public static class Options {
        private boolean showCropGrid = true;
        private boolean showCropFrame = true;
        private boolean circleDimmedLayer;
        private boolean hideBottomControls;

        public void setShowCropGrid(boolean show) {
            showCropGrid = show;
        }

        public void setShowCropFrame(boolean show) {
            showCropFrame = show;
        }

        public void setCircleDimmedLayer(boolean isCircle) {
            circleDimmedLayer = isCircle;
        }

        public void setHideBottomControls(boolean hide) {
            hideBottomControls = hide;
        }
    }
}
