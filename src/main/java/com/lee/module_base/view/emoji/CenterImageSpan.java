/*
 * Draws the image span's drawable so that its vertical middle lines up with the middle of the
 * font's ascent-to-descent band, instead of resting its bottom on the baseline.
 */
package com.lee.module_base.view.emoji;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/**
 * A picture in text, centred on the line's text instead of sitting on the baseline.
 */
public class CenterImageSpan extends ImageSpan {

    public CenterImageSpan(Context context, Bitmap bitmap) {
        super(context, bitmap);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y,
                     int bottom, Paint paint) {
        Drawable drawable = getDrawable();
        Paint.FontMetricsInt metrics = paint.getFontMetricsInt();
        // Ascent is negative, so (descent+ascent)/2 is the text's middle measured from the
        // baseline. For example, with ascent -40, descent 10 and a drawable bottom of 30, transY
        // is y-15-15 = y-30, so the image spans y-30..y with its middle at y-15, the same as the
        // text's.
        int transY = y + (metrics.descent + metrics.ascent) / 2 - drawable.getBounds().bottom / 2;
        canvas.save();
        canvas.translate(x, transY);
        drawable.draw(canvas);
        canvas.restore();
    }
}
