/*
 * Wraps Glide requests for the app's pictures. Each display method builds a request from the given
 * context and model, passes it through withPlaceholder and loads the result into the view, with
 * variants for still, animated, grey and listened loads. The grey loaders put a zero-saturation
 * colour filter on the view before loading. Because nothing removes that filter, it stays on the
 * view for later loads too. downloadImg instead passes the bitmap to a callback rather than to a
 * view.
 */
package com.lee.module_base.base.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * Loads pictures into views through Glide: a placeholder res id of 0 means none.
 */
public final class ImageLoad {

    /** The answer of downloadImg. */
    public interface OnDownloadOkListener {
        void onResultOk(Bitmap bitmap);

        void onResultError();
    }

    private ImageLoad() {
    }

    private static <T> RequestBuilder<T> withPlaceholder(RequestBuilder<T> builder, int placeholder) {
        // The same resource serves as both placeholder and error image, so a failed load leaves
        // the placeholder showing. With 0, the builder is returned untouched.
        return placeholder != 0 ? builder.placeholder(placeholder).error(placeholder) : builder;
    }

    public static void displayImg(Context context, ImageView view, Object model, int placeholder) {
        // model is anything Glide's load accepts, such as a url string, a resource id, a file or a
        // drawable.
        withPlaceholder(Glide.with(context).load(model), placeholder).into(view);
    }

    public static void displayImg(Context context, ImageView view, Object model, int placeholder,
                                  RequestListener<Drawable> listener) {
        // The listener is told of the drawable or of the failure before Glide puts the result into
        // the view.
        withPlaceholder(Glide.with(context).load(model), placeholder).listener(listener).into(view);
    }

    /** A still picture (first frame of an animated one). */
    public static void displayStaticImg(Context context, ImageView view, Object model, int placeholder) {
        // asBitmap decodes a single frame, so an animated source stays still.
        withPlaceholder(Glide.with(context).asBitmap().load(model), placeholder).into(view);
    }

    /** An animated picture, played. */
    public static void displayGif(Context context, ImageView view, Object model, int placeholder) {
        withPlaceholder(Glide.with(context).asDrawable().load(model), placeholder).into(view);
    }

    /** The picture in grey (for something not owned or not lit). */
    public static void loadBlackWhite(Context context, String url, ImageView view, int placeholder) {
        greyOut(view);
        displayImg(context, view, url, placeholder);
    }

    public static void loadBlackWhiteStatic(Context context, Drawable drawable, ImageView view, int placeholder) {
        greyOut(view);
        displayStaticImg(context, view, drawable, placeholder);
    }

    private static void greyOut(ImageView view) {
        ColorMatrix matrix = new ColorMatrix();
        // A saturation of 0 maps every pixel to its grey value.
        matrix.setSaturation(0);
        view.setColorFilter(new ColorMatrixColorFilter(matrix));
    }

    /** Fetches the picture as a bitmap and hands it to the listener. */
    public static void downloadImg(Context context, String url, OnDownloadOkListener listener) {
        // A CustomTarget built with no size asks Glide for the bitmap at its original size.
        Glide.with(context).asBitmap().load(url).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                listener.onResultOk(resource);
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                listener.onResultError();
            }

            @Override
            public void onLoadCleared(Drawable placeholder) {
            }
        });
    }
}
