/*
 * Draws the picture clipped to a rounded rectangle, then strokes an optional border just inside
 * the view's edge. Every setter stores its value and calls invalidate, and onDraw reads these
 * values again on each pass. When isCircle is on, the radius is half the shorter side and
 * cornerRadius is ignored.
 */
package com.lee.module_base.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * A picture with rounded corners, or a circle (isCircle), and an optional border.
 */
public class NiceImageView extends AppCompatImageView {

    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path clip = new Path();
    private final RectF bounds = new RectF();
    private boolean circle;
    private float cornerRadius;
    private int borderWidth;

    public NiceImageView(Context context) {
        this(context, null);
    }

    public NiceImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(Color.WHITE);
    }

    public void isCircle(boolean circle) {
        this.circle = circle;
        invalidate();
    }

    public void setCornerRadius(int cornerRadius) {
        this.cornerRadius = cornerRadius;
        invalidate();
    }

    public void setBorderColor(int color) {
        borderPaint.setColor(color);
        invalidate();
    }

    /** Border width in dp. */
    public void setBorderWidth(int widthDp) {
        setBorderWidthPx((int) (widthDp * getResources().getDisplayMetrics().density));
    }

    protected void setBorderWidthPx(int widthPx) {
        borderWidth = widthPx;
        borderPaint.setStrokeWidth(widthPx);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        bounds.set(0, 0, getWidth(), getHeight());
        // For example, a 100x80 view in circle mode has radius 40, giving a full circle of
        // diameter 80.
        float radius = circle ? Math.min(getWidth(), getHeight()) / 2f : cornerRadius;
        clip.reset();
        clip.addRoundRect(bounds, radius, radius, Path.Direction.CW);
        // The clip is saved and restored around super.onDraw, so only the picture is clipped and
        // the border is drawn without the clip.
        canvas.save();
        canvas.clipPath(clip);
        super.onDraw(canvas);
        canvas.restore();
        if (borderWidth > 0) {
            // A stroke is centred on its path, so the rectangle is moved in by half the width to
            // keep the border inside the view. For example, with width 4 the inset is 2, the box
            // is 2..98 by 2..78, and the radius is 38.
            float inset = borderWidth / 2f;
            bounds.inset(inset, inset);
            canvas.drawRoundRect(bounds, radius - inset, radius - inset, borderPaint);
        }
    }
}
