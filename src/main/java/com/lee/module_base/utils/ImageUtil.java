/*
 * Loads images into ImageViews through ImageLoad and shrinks images before they are stored. Most
 * display helpers supply the app-wide context from App and a placeholder drawable, and some first
 * add width and height query parameters to the URL through getResizeUrl. Compression works in two
 * stages: compressByResolution decodes a downsampled bitmap, then a loop re-encodes it as JPEG at
 * falling quality until the output fits the limit or quality reaches 0. setSubstractSize chooses
 * the size of each quality step.
 */
package com.lee.module_base.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.lee.module_base.R;
import com.lee.module_base.base.application.App;
import com.lee.module_base.base.glide.ImageLoad;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

public class ImageUtil {

    /**
     * Placeholder used by the display helpers that take no default image argument.
     */
    private static final int DEFAULT_PIC = R.drawable.bg_default_1_1;

    private static boolean checkUrlIsEmpty(String url) {
        return TextUtils.isEmpty(url);
    }

    /**
     * 压缩图片至maxKb以下
     *
     * @param imagePath   图片源路径.
     * @param compressPng 图片压缩后路径
     * @param maxKb       输出最大KB .
     */
    public static boolean compressBitmap(String imagePath, long maxKb, String compressPng) {
        // A file that cannot be decoded gives null here, so the method returns false and no output
        // file is written.
        Bitmap bitmap = compressByResolution(imagePath, 500, 500);// 压缩图片分辨率至500x500

        if (bitmap == null)
            return false;
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        int quality = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bos);// 质量压缩到低于100%,获取此时压缩后的大小

        // The limit is in bytes: maxKb 100 allows 102400 bytes. The loop also stops at quality 0,
        // so the written data can still exceed the limit.
        while (bos.toByteArray().length > 1024
                * maxKb && quality > 0) {// 循环获取的压缩后的图片,对大于maxKb(kb)的图片进行压缩
            // Example: 1200 KB at quality 100 drops by 60 to 40; if that gives 600 KB, the next
            // step is 20, down to 20.
            int substractSize = setSubstractSize(bos.toByteArray().length / 1024);// 根据图片大小决定每次减少的质量

            // Cleared before each encode so the buffer holds only the latest attempt, not every
            // attempt appended together.
            bos.reset();
            quality -= substractSize;
            if (quality < 0) {
                quality = 0;
            }
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bos);// 将压缩后的图片保存到baos中
        }

        try {
            // 将压缩后的图片写入文件
            try (FileOutputStream fos = new FileOutputStream(new File(compressPng))) {

                fos.write(bos.toByteArray());
                fos.flush();
                fos.close();
            }

        } catch (Exception e) {
            // On a write failure the bitmap is recycled here because the method returns before the
            // recycle below.
            e.printStackTrace();
            bitmap.recycle();
            return false;
        }

        if (bitmap != null) {
            bitmap.recycle();
        }

        return true;
    }

    /**
     * 压缩图片分辨率(如果事先压缩好了可不用再用该方法压缩)
     */
    private static Bitmap compressByResolution(String filePath, int targetWidth,
                                               int targetHeight) {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;// 只获取图片的大小信息，而不是将整张图片载入在内存中，避免内存溢出

        BitmapFactory.decodeFile(filePath, opts);
        int width = opts.outWidth;
        int height = opts.outHeight;

        // Integer division, taking the smaller ratio so neither side drops below its target.
        // Example: 2000x1200 against 500x500 gives 4 and 2, so inSampleSize is 2 and the result is
        // about 1000x600. An image under 500 on either side gives 0, which is raised to 1 so the
        // image is decoded at full size.
        int widthScale = width / targetWidth;
        int heightScale = height / targetHeight;
        int scale = widthScale >= heightScale ? heightScale : widthScale;// 取较小的比例进行缩放
        opts.inSampleSize = scale >= 1 ? scale : 1;
        opts.inJustDecodeBounds = false;// 这里一定要将其设置回false，因为之前我们将其设置成了true

        // Returns null when the file cannot be decoded.
        return BitmapFactory.decodeFile(filePath, opts);
    }

    public static void displayAssetsFile(ImageView iv_image, String assets_url) {
        // Prefixes the asset-relative path so the loader reads from the app's assets folder; 0 is
        // passed as the placeholder.
        ImageLoad.displayStaticImg(getContent(), iv_image, "file:///android_asset/" + assets_url, 0);
    }

    public static void displayAssetsGif(ImageView iv_image, String assets_url) {
        ImageLoad.displayGif(getContent(), iv_image, "file:///android_asset/" + assets_url, 0);
    }

    public static void displayGif(ImageView iv_image, Object url) {
        ImageLoad.displayGif(getContent(), iv_image, url, 0);
    }


    public static void displayImage(ImageView iv_image, Object url, int defaultImage) {
        ImageLoad.displayImg(getContent(), iv_image, url, defaultImage);
    }

    public static void displayStaticImage(ImageView iv, Object url) {
        ImageLoad.displayStaticImg(getContent(), iv, url, DEFAULT_PIC);
    }

    /**
     * Requests a 50x50 resize, the same as displayStaticImageWithSize50 with a logo.
     */
    public static void displayStaticImageWithSize100(Context context, ImageView iv, String url, int imgLogo) {
        ImageLoad.displayStaticImg(context, iv, getResizeUrl(url, 50, 50),
                imgLogo);
    }

    public static void displayStaticImageWithSize200(Context context, ImageView iv, String url) {
        ImageLoad.displayStaticImg(context, iv, getResizeUrl(url, 200, 200), DEFAULT_PIC);
    }

    public static void displayStaticImageWithSize50(Context context, ImageView iv, String url) {
        ImageLoad.displayStaticImg(context, iv, getResizeUrl(url, 50, 50), DEFAULT_PIC);
    }

    public static void displayUserHeadPic(ImageView iv, String url) {
        String resizeUrl = getResizeUrl(url, 100, 100);
        ImageLoad.displayStaticImg(getContent(), iv, resizeUrl, DEFAULT_PIC);
    }

    /**
     * 图片下载
     */
    public static void downloadImage(Context context, String url, ImageLoad.OnDownloadOkListener onDownloadOk) {
        // A null context or an empty URL returns without calling onDownloadOk, so the caller gets
        // no callback at all.
        if (context == null) {
            return;
        }
        if (checkUrlIsEmpty(url)) {
            return;
        }
        ImageLoad.downloadImg(context, url, onDownloadOk);
    }

    /**
     * Returns the application-wide context held by App, used by the helpers that take no Context
     * argument.
     */
    private static Context getContent() {
        return App.context;
    }

    /**
     * Example: "a.jpg" with 100 and 100 becomes "a.jpg?w=100&h=100". Any URL containing ".gif" is
     * returned unchanged, and a null or empty URL gives an empty string.
     */
    public static String getResizeUrl(String url, int w, int h) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        if (url.contains(".gif")) {
            return url;
        }
        return new StringBuilder(url).append("?w=").append(w).append("&h=").append(h).toString();
    }

    public static void loadBlackWhite(ImageView imageView, String url) {
        ImageLoad.loadBlackWhite(getContent(), url, imageView, R.drawable.icon_default_1_1);
    }

    public static void loadBlackWhiteStatic(ImageView imageView, Drawable drawable) {
        ImageLoad.loadBlackWhiteStatic(getContent(), drawable, imageView, DEFAULT_PIC);
    }

    public static void displayImage(Context context, ImageView iv, Object url, int defaultImage) {
        ImageLoad.displayImg(context, iv, url, defaultImage);
    }

    public static void displayStaticImage(Context context, ImageView iv, Object url) {
        ImageLoad.displayStaticImg(context, iv, url, DEFAULT_PIC);
    }

    public static void displayStaticImage(Context context, ImageView iv, Object url, int defaultImage) {
        ImageLoad.displayStaticImg(context, iv, url, defaultImage);
    }

    public static void displayStaticImageWithSize50(Context context, ImageView iv, String url, int imgLogo) {
        ImageLoad.displayStaticImg(context, iv, getResizeUrl(url, 50, 50),
                imgLogo);
    }

    public static void displayUserHeadPic(Context context, ImageView iv, String url) {
        ImageLoad.displayStaticImg(context, iv, getResizeUrl(url, 100, 100), DEFAULT_PIC);
    }

    public static void displayStaticImage(ImageView iv, String url, int imgLogo) {
        ImageLoad.displayStaticImg(getContent(), iv, url, imgLogo);
    }

    public static void displayStaticImage(ImageView iv, File file) {
        ImageLoad.displayStaticImg(getContent(), iv, file, 0);
    }

    /**
     * 压缩图片至maxKb以下
     *
     * @param maxKb 输出最大KB .
     */
    public static byte[] compressBitmap(Bitmap image, long maxKb) {
        // Leaves the caller's bitmap unrecycled and returns the last JPEG attempt, or null for a
        // null image. Unlike the file variant, it does no resolution downsampling first.
        int kb = 1024;
        if (image == null)
            return null;
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        int quality = 100;
        image.compress(Bitmap.CompressFormat.JPEG, quality, bos);// 质量压缩到低于100%,获取此时压缩后的大小

        while (bos.toByteArray().length > kb * maxKb && quality > 0) {// 循环获取的压缩后的图片,对大于maxKb(kb)的图片进行压缩
            int substractSize = setSubstractSize(bos.toByteArray().length / 1024);// 根据图片大小决定每次减少的质量
            bos.reset();
            quality -= substractSize;
            if (quality < 0) {
                quality = 0;
            }
            image.compress(Bitmap.CompressFormat.JPEG, quality, bos);// 将压缩后的图片保存到baos中

        }
        return bos.toByteArray();
    }

    /**
     * Takes the current size in KB and picks the quality step: over 1000 gives 60, over 750 gives
     * 40, over 500 gives 20, and anything else gives 10. Large images therefore reach the limit in
     * fewer encodes.
     */
    private static int setSubstractSize(int kb) {
        int subNum = 0;
        if (kb > 1000) {
            subNum = 60;
        } else if (kb > 750) {
            subNum = 40;
        } else if (kb > 500) {
            subNum = 20;
        } else {
            subNum = 10;
        }
        return subNum;
    }
}
