/*
 * Draws an online marker: a filled circle as wide as the view with three rounded bars over its
 * center, the outer two shrinking while the middle one grows, then back. The first onDraw only
 * creates and starts an endless reversing 400 ms animator. After that, each update stores the
 * fraction and redraws, and onDraw paints the dot and bars. onMeasure computes all the geometry
 * the drawing reads, and detaching cancels the animator so the next draw starts a new one.
 */
package com.belvolio.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.belvolio.R;
import com.lee.module_base.utils.ScreenUtil;

public class OnlineView extends View {
    private Paint paint;


    private int dotColor;
    private int barColor;
    private int height;
    private int width;

    private int barWidth = 10; // 柱子宽度
    private int barGap = 5;    // 柱子间的间距
    private RectF bounds;
    private int halfWidth;
    private int centerX;
    private int centerY;
    private int leftX;
    private int rightX, midX;
    /**
     * Current animator value, swinging between 0 and 1.
     */
    private float animatedFraction;
    private ValueAnimator animator;

    public OnlineView(Context context) {
        this(context, null);
    }

    public OnlineView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OnlineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Without attributes the field defaults remain: barWidth 10 px, barGap 5 px, and both
        // colors 0, which is transparent.
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.OnlineView);
            dotColor = typedArray.getColor(R.styleable.OnlineView_onlineDotColor, context.getResources().getColor(R.color.color_FF2E2F));
            barColor = typedArray.getColor(R.styleable.OnlineView_leftBarColor, Color.parseColor("#ffffff"));
            barWidth = (int) typedArray.getDimension(R.styleable.OnlineView_barWidth, ScreenUtil.dp2px(4.0f));
            barGap = (int) typedArray.getDimension(R.styleable.OnlineView_barGap, ScreenUtil.dp2px(1.0f));
            typedArray.recycle();
        }
        initPaint();
    }


    private void initPaint() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeCap(Paint.Cap.ROUND);
        bounds = new RectF();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (animator == null) {
            // A single value animates from 0 to 1; with REVERSE and INFINITE it swings 0 to 1 to 0
            // every 800 ms.
            animator = ValueAnimator.ofFloat(1);
            animator.setDuration(400);
            animator.setRepeatMode(ValueAnimator.REVERSE);
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    animatedFraction = (float) animation.getAnimatedValue();
                    invalidate();
                }
            });
            animator.start();
        } else {
            // 绘制中心圆形
            paint.setColor(dotColor);
            // Radius is half the width using integer division, so the dot fills the view's width.
            canvas.drawCircle(centerX, centerY, width / 2, paint);
            // 绘制柱子
            drawBars(canvas);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        width = getMeasuredWidth();
        height = getMeasuredHeight();
        halfWidth = width / 2;
        centerX = width / 2;
        centerY = height / 2;
        // With a 20 px wide view, barWidth 4 and barGap 1: the bounds reach 5 px above and below
        // centerY and span x 8 to 12. That gives midX 8, leftX 3 and rightX 13.
        bounds.top = centerY - halfWidth / 2;
        bounds.bottom = centerY + halfWidth / 2;
        bounds.left = centerX - barWidth / 2;
        bounds.right = centerX + barWidth / 2;
        midX = (int) bounds.left;
        if (!isRtl()) {
            leftX = midX-barGap-barWidth;
            rightX =(int)( bounds.right + barGap);
        }
    }

    // 三根bar
    private void drawBars(Canvas canvas) {
        paint.setColor(barColor);
        int leftH;
        int midH;
        // At fraction 0 the outer bars are the full bounds height and the middle one 40%; at 1
        // they swap. With a bounds height of 10, the outer bars go 10 to 4 and the middle 4 to 10.
        leftH = (int) (bounds.height() - bounds.height() * 0.6f * animatedFraction);
        midH = (int) ((bounds.height() * 0.4f) + bounds.height() * 0.6f * animatedFraction);

        canvas.drawRoundRect(leftX, centerY - leftH / 2, leftX + bounds.width(), centerY + leftH / 2, barWidth / 2,
                barWidth / 2, paint);
        canvas.drawRoundRect(midX, centerY - midH / 2, midX + bounds.width(), centerY + midH / 2, barWidth / 2,
                barWidth / 2, paint);
        canvas.drawRoundRect(rightX, centerY - leftH / 2, rightX + bounds.width(), centerY + leftH / 2,
                barWidth / 2, barWidth / 2, paint);
    }

    /**
     * Always false, so onMeasure always places the outer bars.
     */
    private boolean isRtl() {
        return false;
    }

}
