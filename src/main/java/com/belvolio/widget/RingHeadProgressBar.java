/*
 * Draws a horizontal progress track with a round head that slides along it, and a percentage label
 * drawn over an icon above the head. Attributes are read once at construction into fields and
 * paints. setProgress and setMaxProgress only store numbers: nothing moves until
 * playProgressAnimation turns them into a fraction, which its animator feeds to onDraw frame by
 * frame. onDraw chooses the left-to-right or the mirrored drawing routine from the resource
 * configuration, and both routines share the same paints, label rectangle and text-bounds objects.
 * onMeasure keeps the measured width and builds the height from the same terms used for centerY.
 */
package com.belvolio.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.belvolio.R;

import java.text.DecimalFormat;

public class RingHeadProgressBar extends View {

    private int ringColor;
    private int progressColor;

    /**
     * Together with progress, read only when playProgressAnimation computes its target fraction;
     * changing either through its setter does not redraw.
     */
    private long maxProgress;
    private long progress;
    private float headSize;
    private float strokeWidth;
    private float textSize;
    private int textColor;
    private float labelOffsetX;
    private float labelOffsetY;
    private float labelPadding;

    private int iconResId;
    private float iconHeight;
    private Bitmap icon;
    private RectF iconRect;
    private Rect textBounds;
    private Paint paint;
    private Paint textPaint;

    /**
     * Position of the head as a share of the track. The animator writes it and both drawing
     * routines read it; until an animation runs it stays 0, so the head sits at the start and the
     * label reads 1%.
     */
    private float fraction = 0.00f;

    /**
     * Vertical line of the track and head, fixed at construction from padding and attributes, so
     * later padding changes do not move it.
     */
    private int centerY;

    private PorterDuffXfermode xfermode;

    private ValueAnimator animator;
    /**
     * Milliseconds; read only when playProgressAnimation builds a new animator.
     */
    private int duration = 1000; // default

    public RingHeadProgressBar(Context context) {
        this(context, null);
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setMaxProgress(long maxProgress) {
        this.maxProgress = maxProgress;
    }

    public void setProgress(long progress) {
        this.progress = progress;
    }

    public RingHeadProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void readAttributes(AttributeSet attrs) {
        if (attrs != null) {
            // The numeric arguments are positions in the RingHeadProgressBar styleable array, so
            // they must follow that declaration's attribute order; each absent attribute falls
            // back to the default given here.
            TypedArray array = getContext().obtainStyledAttributes(attrs, R.styleable.RingHeadProgressBar);
            if (array != null) {
                ringColor = array.getColor(0, Color.WHITE); // Ring color
                progressColor = array.getColor(3, Color.RED); // Progress color
                maxProgress = array.getInt(2, 0);
                progress = array.getInt(1, 0);
                headSize = array.getDimension(5, 0); // Head size
                strokeWidth = array.getDimension(4, 0); // Stroke width
                iconHeight = array.getDimension(6,0);
                textSize = array.getDimension(12, 0);
                textColor = array.getColor(11, Color.WHITE);
                labelOffsetX = array.getDimension(8, 0);
                labelOffsetY = array.getDimension(10, 0);
                labelPadding = array.getDimension(9, 0);

                iconResId = array.getResourceId(7, 0);

                array.recycle();
            }
        }

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        xfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP);
        // Decoded once here; the drawing routines skip the bitmap when this is null.
        icon = BitmapFactory.decodeResource(getResources(), iconResId);

        // Places the head's centre below the label area: top padding, the icon height, a 10 px
        // gap, then half the head. For example, padding 0, iconHeight 30 and headSize 40 give 60,
        // the middle of the 40 px band from 40 to 80 that onMeasure reserves under the label.
        centerY = (int) (getPaddingTop() + iconHeight + 10 + (headSize / 2));

        // textPaint is created in the constructor before readAttributes runs; creating it after
        // that call would make these lines fail.
        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public RingHeadProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        iconRect = new RectF();
        textBounds = new Rect();
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        DecimalFormat decimalFormat = new DecimalFormat(".00");

        readAttributes(attrs);
    }

    private void drawRtl(Canvas canvas) {
        // Track length between two head-sized margins; width 400 and headSize 40 leave 320 px,
        // running from x 40 to x 360.
        float rectSize = getWidth() - headSize - headSize;

        paint.setXfermode(null);
        paint.setStrokeWidth(strokeWidth);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setColor(ringColor);
        paint.setStyle(Paint.Style.FILL);

        // draw ring base
        canvas.drawLine(headSize, centerY, getWidth() - headSize, centerY, paint);
        // In the mirrored layout the track ends on the left, so the small end circle goes at x =
        // headSize rather than at the right end.
        canvas.drawCircle(headSize, centerY, headSize / 2 - strokeWidth, paint);

        // Mirrors the head position so progress grows from right to left. With fraction 0.25 on
        // the 320 px track above, the head sits at 40 + 0.75 × 320 = 280.
        float centerX = headSize + (1 - fraction) * rectSize;

        // draw progress base
        paint.setColor(progressColor);
        // The progress fill runs from the right end of the track to the head.
        canvas.drawLine(headSize + rectSize, centerY, centerX, centerY, paint);

        paint.setColor(progressColor);
        // The head is a progress-coloured disc with a ring-coloured disc on top, its radius shrunk
        // by strokeWidth, leaving a rim. SRC_ATOP limits the inner disc to pixels already drawn,
        // and the mode is cleared afterwards so the icon bitmap is drawn normally.
        canvas.drawCircle(centerX, centerY, headSize / 2, paint);
        paint.setXfermode(xfermode);
        paint.setColor(ringColor);
        canvas.drawCircle(centerX, centerY, headSize / 2 - strokeWidth, paint);
        paint.setXfermode(null);

        // draw label
        int ratio = (int) (100 * Math.max(fraction, 0.01f));

        String label = ratio + "%";
        textPaint.getTextBounds(label, 0, label.length(), textBounds);

        // The label box starts labelOffsetX/2 left of the head centre and is as wide as the text
        // plus labelPadding on each side. It is iconHeight tall from the top padding, so the icon
        // is stretched to fit the text.
        iconRect.left = centerX - labelOffsetX / 2;
        iconRect.right = iconRect.left + textBounds.width() + labelPadding * 2;
        iconRect.top = getPaddingTop();
        iconRect.bottom = iconRect.top + iconHeight;

        if (icon != null) canvas.drawBitmap(icon, null, iconRect, paint);
        // textPaint is centre-aligned, so x is the middle of the box; y puts the baseline at the
        // box's vertical middle shifted by labelOffsetY.
        canvas.drawText(label, iconRect.left + iconRect.width() / 2, iconRect.top + iconRect.height() / 2 + labelOffsetY, textPaint);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Direction comes from the app resources' configuration, not from this view's own layout
        // direction.
        if (isRtl()) drawRtl(canvas);
        else drawLtr(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Keeps the measured width but forces the height to top padding + iconHeight + 10 px gap +
        // headSize + bottom padding, matching the centerY formula.
        setMeasuredDimension(getMeasuredWidth(),
                (int) (getPaddingTop() + iconHeight + 10 + headSize + getPaddingBottom()));
    }


    private void drawLtr(Canvas canvas) {
        float rectSize = getWidth() - headSize - headSize;

        paint.setXfermode(null);
        paint.setStrokeWidth(strokeWidth);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setColor(ringColor);
        paint.setStyle(Paint.Style.FILL);

        // draw ring base
        canvas.drawLine(headSize, centerY, getWidth() - headSize, centerY, paint);
        // In left-to-right layout the end circle marks the right end of the track.
        canvas.drawCircle(getWidth() - headSize, centerY, headSize / 2 - strokeWidth, paint);

        // draw progress base
        paint.setColor(progressColor);
        // The progress fill grows from the left end; its end x is the same head centre used for
        // the circles and the label.
        canvas.drawLine(headSize, centerY, headSize + rectSize * fraction, centerY, paint);

        paint.setColor(progressColor);
        canvas.drawCircle(headSize + rectSize * fraction, centerY, headSize / 2, paint);
        paint.setXfermode(xfermode);
        paint.setColor(ringColor);
        canvas.drawCircle(headSize + rectSize * fraction, centerY, headSize / 2 - strokeWidth, paint);
        paint.setXfermode(null);

        // draw label
        int ratio = (int) (100 * Math.max(fraction, 0.01f));

        String label = ratio + "%";
        textPaint.getTextBounds(label, 0, label.length(), textBounds);

        iconRect.left = headSize + rectSize * fraction - labelOffsetX / 2;
        iconRect.right = iconRect.left + textBounds.width() + labelPadding * 2;
        iconRect.top = getPaddingTop();
        iconRect.bottom = iconRect.top + iconHeight;

        if (icon != null) canvas.drawBitmap(icon, null, iconRect, paint);
        canvas.drawText(label, iconRect.left + iconRect.width() / 2, iconRect.top + iconRect.height() / 2 + labelOffsetY, textPaint);
    }
    private boolean isRtl() {
        return getContext().getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }


    public void playProgressAnimation() {
        // Cancelling first stops an earlier animation from writing fraction alongside the new one.
        if (animator != null) animator.cancel();

        // The target is the progress share; for example, 30 of 120 gives 0.25. Given a single
        // value, the animator starts from 0. maxProgress must be non-zero for a finite target.
        animator = ValueAnimator.ofFloat(progress * 1.0f / maxProgress);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Each frame stores the value, and invalidate schedules onDraw, which reads
                // fraction.
                fraction = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.setDuration(duration);
        animator.start();
    }
}
