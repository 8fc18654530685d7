package com.lee.module_base.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * An avatar drawn in a circle, with an optional ring (border width in pixels, colour).
 */
public class CircleImageView extends NiceImageView {

    public CircleImageView(Context context) {
        this(context, null);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        isCircle(true);
    }

    /** Border width in pixels. */
    @Override
    public void setBorderWidth(int widthPx) {
        setBorderWidthPx(widthPx);
    }
}
