/*
 * Draws a filled dot holding three rounded bars whose heights pulse in opposite directions: the
 * outer pair shrinks while the middle bar grows, then they swap back. onMeasure derives every
 * position from the measured size. The first onDraw starts an endless reversing animator, and
 * later calls draw. The animator's listener stores the fraction and invalidates. Detaching cancels
 * and drops the animator, so the next draw after reattaching starts a fresh one.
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

/**
 * @Description: 房间在线user 动态图
 */
public class RoomOnlineView extends View {

    private int width;
    private int height;
    private int centerX;
    private int centerY;
    private int radius;
    private int leftBarX;
    private int rightBarX;
    private int middleBarX;

    /**
     * These pixel defaults apply only when no attribute set is given; with attributes the
     * fallbacks are 4 dp and 1 dp.
     */
    private int barWidth = 10; // default bar width
    private int spacing = 5;

    /**
     * Set in onMeasure as the middle bar's box: barWidth wide and centred on the view.
     */
    private RectF barRect; // dimension of bar without margin

    private Paint paint;

    private int dotColor;       // dot color
    private int barColor;       // bar color

    private float fraction;       // animation fraction

    private ValueAnimator animator;

    public RoomOnlineView(Context context) {
        this(context, null);
    }

    public RoomOnlineView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void initPaint() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeCap(Paint.Cap.ROUND);
        barRect = new RectF();
    }

    public RoomOnlineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        if (attrs != null) {
            TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.OnlineView);
            // The numeric arguments are positions in the OnlineView styleable array.
            dotColor = array.getColor(0, context.getResources().getColor(R.color.color_0038FE));
            barColor = array.getColor(3, Color.parseColor("#6236FF"));
            barWidth = (int) array.getDimension(2, ScreenUtil.dp2px(4.0f));
            spacing = (int) array.getDimension(1, ScreenUtil.dp2px(1.0f));
            array.recycle();
        }

        // barRect is created here, so it exists before onMeasure writes to it.
        initPaint();
    }

    private boolean isRtl() {
        return false;
    }

    /**
     * Each bar is centred on centerY and rounded with corner radius barWidth/2, using integer
     * division.
     */
    private void drawBars(Canvas canvas) {
        paint.setColor(barColor);

        // The bars trade 60% of the box height. With a 40 px box, fraction 0 gives outer bars 40
        // and middle 16, and fraction 1 gives outer bars 16 and middle 40.
        int leftBarHeight = (int) (barRect.height() - (barRect.height() * 0.6f * fraction));
        int middleBarHeight = (int) (barRect.height() * 0.4f + (barRect.height() * 0.6f * fraction));
        int rightBarHeight = leftBarHeight;

        // canvas draw left bar
        canvas.drawRoundRect(leftBarX, centerY - leftBarHeight / 2, leftBarX + barRect.width(), centerY + leftBarHeight / 2, barWidth / 2, barWidth / 2, paint);

        // canvas draw middle bar
        canvas.drawRoundRect(middleBarX, centerY - middleBarHeight / 2, middleBarX + barRect.width(), centerY + middleBarHeight / 2, barWidth / 2, barWidth / 2, paint);

        // canvas draw right bar
        canvas.drawRoundRect(rightBarX, centerY - rightBarHeight / 2, rightBarX + barRect.width(), centerY + rightBarHeight / 2, barWidth / 2, barWidth / 2, paint);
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

        // The first draw only creates and starts the animator and paints nothing; the dot and bars
        // appear from the frame that its first update invalidates.
        if (animator == null) {

            animator = ValueAnimator.ofFloat(1);

            animator.setDuration(400);
            // The value runs from 0 to 1 over 400 ms, then back again, forever.
            animator.setRepeatMode(ValueAnimator.REVERSE);
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    fraction = (float) animation.getAnimatedValue();
                    invalidate();
                }
            });


            animator.start();
        } else {
            paint.setColor(dotColor);
            // The dot's radius is half the view width, centred in the view.
            canvas.drawCircle(centerX, centerY, width / 2, paint);

            drawBars(canvas);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        width = getMeasuredWidth();
        height = getMeasuredHeight();
        // The bar box spans radius/2 above and below the centre, so bars are half as tall as the
        // view is wide; width 40 gives bars 20 px tall.
        radius = width / 2;
        centerX = width / 2;
        centerY = height / 2;

        barRect.top = centerY - radius / 2;
        barRect.bottom = centerY + radius / 2;
        barRect.left = centerX - barWidth / 2;
        barRect.right = centerX + barWidth / 2;

        // middle bar x
        middleBarX = (int) barRect.left;
        // isRtl always returns false, so this branch always runs. The outer bars sit spacing px
        // either side of the middle one: with barWidth 10, spacing 5 and centerX 20, the bars
        // start at x 5, 15 and 30.
        if (!isRtl()) {
            leftBarX = middleBarX - spacing - barWidth;
            rightBarX = (int) (barRect.right + spacing);
        }
    }
}
