/*
 * Clips a FrameLayout's children to rounded corners, and each corner can have its own radius. The
 * constructor reads the radii from XML and sets up two paints. A per-corner attribute falls back
 * to the shared radius, and that falls back to 0. dispatchDraw draws the children into an
 * offscreen layer, and each corner helper then erases the wedge between its corner and a quarter
 * arc. restore then composites the result. A corner whose radius is 0 or less stays square.
 */
package com.lee.module_base.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.lee.module_base.R;

/**
 * 描述：圆角帧布局
 */
public class RoundAngleFrameLayout extends FrameLayout {

    /**
     * An opaque fill with DST_OUT. Wherever a corner path is drawn with it, the layer's existing
     * pixels are erased instead of painted over.
     */
    private Paint roundPaint;
    /**
     * A plain paint with no transfer mode, used only for the saved layer so the finished layer
     * composites normally on restore.
     */
    private Paint imagePaint;
    private float topLeftRadius;
    private float topRightRadius;
    private float bottomLeftRadius;
    private float bottomRightRadius;

    public RoundAngleFrameLayout(Context context) {
        this(context, null);
    }

    public RoundAngleFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundAngleFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // Without attributes, as from the one-argument constructor, all four radii stay 0 and no
        // corner is cut.
        if (null != attrs) {
            TypedArray a = context.obtainStyledAttributes(attrs,
                    R.styleable.RoundAngleFrameLayout);
            float roundSize = a.getDimension(R.styleable.RoundAngleFrameLayout_radius, 0);
            topLeftRadius = a.getDimension(R.styleable.RoundAngleFrameLayout_topLeftRadius, roundSize);
            topRightRadius = a.getDimension(R.styleable.RoundAngleFrameLayout_topRightRadius, roundSize);
            bottomLeftRadius = a.getDimension(R.styleable.RoundAngleFrameLayout_bottomLeftRadius, roundSize);
            bottomRightRadius = a.getDimension(R.styleable.RoundAngleFrameLayout_bottomRightRadius, roundSize);
            a.recycle();
        }


        roundPaint = new Paint();
        roundPaint.setColor(0xffffffff);
        roundPaint.setAntiAlias(true);
        roundPaint.setStyle(Paint.Style.FILL);
        roundPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));

        imagePaint = new Paint();
        imagePaint.setXfermode(null);
    }

    /**
     * 在独立图层上绘制子View，再用DST_OUT画笔裁掉四个圆角
     *
     * @param canvas
     */
    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The offscreen layer lets DST_OUT erase only the children's pixels. Corners must be cut
        // after super.dispatchDraw, because anything drawn later would cover them again.
        canvas.saveLayer(new RectF(0, 0, canvas.getWidth(), canvas.getHeight()), imagePaint, Canvas.ALL_SAVE_FLAG);
        super.dispatchDraw(canvas);
        drawTopLeft(canvas);
        drawTopRight(canvas);
        drawBottomLeft(canvas);
        drawBottomRight(canvas);
        canvas.restore();
    }

    private void drawTopLeft(Canvas canvas) {
        if (topLeftRadius > 0) {
            Path wrongPath = new Path();
            wrongPath.moveTo(0, topLeftRadius);
            wrongPath.lineTo(0, 0);
            wrongPath.lineTo(topLeftRadius, 0);
            // For radius 10 the path runs from (0,10) to the corner (0,0) to (10,0). The arc on
            // oval (0,0,20,20) starts at its top point (10,0) and sweeps 90 degrees
            // counterclockwise to its left point (0,10), so the closed shape is only the sliver
            // outside the curve.
            wrongPath.arcTo(new RectF(0, 0, topLeftRadius * 2, topLeftRadius * 2), -90, -90);
            wrongPath.close();
            canvas.drawPath(wrongPath, roundPaint);
        }
    }

    private void drawTopRight(Canvas canvas) {
        if (topRightRadius > 0) {
            int width = getWidth();
            Path wrongPath = new Path();
            wrongPath.moveTo(width - topRightRadius, 0);
            wrongPath.lineTo(width, 0);
            wrongPath.lineTo(width, topRightRadius);
            // The arc starts at the oval's right point (width, r), which is the current point, and
            // sweeps back to its top point (width - r, 0).
            wrongPath.arcTo(new RectF(width - topRightRadius * 2, 0, width, topRightRadius * 2), 0, -90);
            wrongPath.close();
            canvas.drawPath(wrongPath, roundPaint);
        }
    }

    private void drawBottomLeft(Canvas canvas) {
        if (bottomLeftRadius > 0) {
            int height = getHeight();
            Path wrongPath = new Path();
            wrongPath.moveTo(0, height - bottomLeftRadius);
            wrongPath.lineTo(0, height);
            wrongPath.lineTo(bottomLeftRadius, height);
            // The arc starts at the oval's bottom point (r, height) and sweeps clockwise to its
            // left point (0, height - r).
            wrongPath.arcTo(new RectF(0, height - bottomLeftRadius * 2, bottomLeftRadius * 2, height), 90, 90);
            wrongPath.close();
            canvas.drawPath(wrongPath, roundPaint);
        }
    }

    private void drawBottomRight(Canvas canvas) {
        if (bottomRightRadius > 0) {
            int height = getHeight();
            int width = getWidth();
            Path wrongPath = new Path();
            wrongPath.moveTo(width - bottomRightRadius, height);
            wrongPath.lineTo(width, height);
            wrongPath.lineTo(width, height - bottomRightRadius);
            // The arc starts at the oval's right point (width, height - r) and sweeps clockwise to
            // its bottom point (width - r, height).
            wrongPath.arcTo(new RectF(width - bottomRightRadius * 2, height - bottomRightRadius * 2, width, height), 0, 90);
            wrongPath.close();
            canvas.drawPath(wrongPath, roundPaint);
        }
    }
}
