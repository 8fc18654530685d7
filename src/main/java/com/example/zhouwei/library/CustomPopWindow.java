/*
 * Builds an Android PopupWindow from a content view through a fluent builder, then shows or hides
 * it. PopupWindowBuilder writes its settings straight into a private CustomPopWindow that it owns,
 * and create() turns those settings into the PopupWindow held in popupWindow. Calls must run in
 * this order: builder setters, then create(), then showAsDropDown or dissmiss. Before create()
 * both of those do nothing, because popupWindow is still null. When no fixed size is set, create()
 * measures the content and stores its natural size, which getHeight then reports.
 */
package com.example.zhouwei.library;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

public class CustomPopWindow {
    private Context context;
    private PopupWindow popupWindow;
    /**
     * Zero in either width or height means wrap content. After create() has measured the content,
     * these fields hold the measured size instead.
     */
    private int width;
    private int height;
    private boolean focusable = true;
    private boolean outsideTouchable = true;

    private View contentView;

    /**
     * Layout resource that create() inflates only when no content view was given. setView resets
     * it to -1.
     */
    private int layoutId = -1;

    /**
     * -1 leaves the PopupWindow's own animation style in place.
     */
    private int animationStyle = -1;

    private boolean clippingEnabled = true;

    private boolean ignoreCheekPress = false;

    /**
     * -1 here and in softInputMode means the mode is not applied, so the PopupWindow keeps its
     * default.
     */
    private int inputMethodMode = -1;

    private int softInputMode = -1;

    private PopupWindow.OnDismissListener dismissListener;

    private boolean touchable = true;

    private View.OnTouchListener touchListener;

    /**
     * Turns the stored settings into a new PopupWindow and keeps it in popupWindow. Content comes
     * first, then size, animation, the extra options, focus, background and outside touch. A
     * measured size is written back last.
     */
    private PopupWindow createPopupWindow() {
        if (contentView == null) {
            contentView = LayoutInflater.from(context).inflate(layoutId, null);
        }
        // Both sizes must be non-zero to be used. For example, width 300 with height 0 falls to
        // the wrap-content branch for both sizes.
        if (width != 0 && height != 0) {
            popupWindow = new PopupWindow(contentView, width, height);
        } else {
            popupWindow = new PopupWindow(contentView,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        if (animationStyle != -1) {
            popupWindow.setAnimationStyle(animationStyle);
        }
        // The extra options go on before focusable and outsideTouchable, so those two fields are
        // set after them.
        applyOptions(popupWindow);

        popupWindow.setFocusable(focusable);
        // A fully transparent ColorDrawable gives the window a background without drawing anything
        // visible.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        popupWindow.setOutsideTouchable(outsideTouchable);
        if (width == 0 || height == 0) {
            // The UNSPECIFIED mode constant on its own is a valid measure spec of size 0, so the
            // content reports its natural size. This step runs only when a size was left at zero.
            popupWindow.getContentView().measure(View.MeasureSpec.UNSPECIFIED,
                    View.MeasureSpec.UNSPECIFIED);
            width = popupWindow.getContentView().getMeasuredWidth();
            height = popupWindow.getContentView().getMeasuredHeight();
        }
        // Applies the settings made after construction to the window.
        popupWindow.update();
        return popupWindow;
    }

    /**
     * Private, so instances come only from PopupWindowBuilder.
     */
    private CustomPopWindow(Context context) {
        this.context = context;
    }

    public static class PopupWindowBuilder {

        private CustomPopWindow popup;

        public PopupWindowBuilder(Context context) {
            popup = new CustomPopWindow(context);
        }

        public PopupWindowBuilder setFocusable(boolean focusable) {
            popup.focusable = focusable;
            return this;
        }

        public PopupWindowBuilder setOutsideTouchable(boolean outsideTouchable) {
            popup.outsideTouchable = outsideTouchable;
            return this;
        }

        /**
         * Returns the same object the builder filled in. A second create() replaces popupWindow,
         * and by then width and height may already hold measured sizes.
         */
        public CustomPopWindow create() {
            popup.createPopupWindow();
            return popup;
        }

        /**
         * Clearing layoutId makes the given view win over any layout resource.
         */
        public PopupWindowBuilder setView(View contentView) {
            popup.contentView = contentView;
            popup.layoutId = -1;
            return this;
        }
    }

    public int getHeight() {
        return height;
    }

    /**
     * xoff and yoff shift the window from the anchor's lower-left corner. Returns this so calls
     * can be chained.
     */
    public CustomPopWindow showAsDropDown(View anchor, int xoff, int yoff) {
        if (popupWindow != null) {
            popupWindow.showAsDropDown(anchor, xoff, yoff);
        }
        return this;
    }

    /**
     * clippingEnabled and touchable are applied every time. The other options are applied only
     * when they differ from their unset marker: false, -1 or null.
     */
    private void applyOptions(PopupWindow popupWindow) {
        popupWindow.setClippingEnabled(clippingEnabled);
        if (ignoreCheekPress) {
            popupWindow.setIgnoreCheekPress();
        }
        if (inputMethodMode != -1) {
            popupWindow.setInputMethodMode(inputMethodMode);
        }
        if (softInputMode != -1) {
            popupWindow.setSoftInputMode(softInputMode);
        }

        if (dismissListener != null) {
            popupWindow.setOnDismissListener(dismissListener);
        }

        if (touchListener != null) {
            popupWindow.setTouchInterceptor(touchListener);
        }
        popupWindow.setTouchable(touchable);
    }

    /**
     * Does nothing when create() was never called.
     */
    public void dissmiss() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }
}
