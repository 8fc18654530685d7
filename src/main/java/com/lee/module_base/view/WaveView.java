/*
 * Draws a ripple of concentric filled circles that grow from a start radius to an end radius while
 * their color and alpha move from start to end values. start() seeds one circle and a 50 ms
 * handler tick. Each tick grows the leading circle by elapsed time times speed, places the others
 * a fixed spacing behind it, adds circles up to the configured count while running, drops those
 * past the end radius and invalidates. onDraw paints the circles and schedules the next tick for
 * as long as any remain.
 */
package com.lee.module_base.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;

import com.lee.module_base.R;
import com.lee.module_base.utils.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

public class WaveView extends View {
    private Paint mPaint;
    /**
     * Set to (end - start) / spreadTime. With the defaults of 24dp, 40dp and 1000 ms, the leading
     * circle grows 16dp per second, or 0.016dp per ms.
     */
    private float mSpeed;// 每毫秒半径增量
    private float mStartRadius;
    private float mEndRadius;
    private int mStartColor;
    private int mEndColor;
    private float mStartAlpha;
    private float mEndAlpha;
    private int mCircleNum;
    /**
     * When true, each start() schedules stop() 3 seconds later and pushes back any stop already
     * pending.
     */
    private boolean isAutoStop;
    /**
     * Only gates adding new circles; the tick loop runs whenever mCircles is non-empty.
     */
    private boolean starting = false;

    /**
     * Reset in start() and on every onDraw, so each tick grows the radius by the time since the
     * last frame, not since start.
     */
    private long mStartTime;
    private List<Circle> mCircles;
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (mCircles.size() <= 0) return;
            long timeSpan = System.currentTimeMillis() - mStartTime;
            List<Circle> needRemovedChricles = new ArrayList<>();
            int i = 0;
            for (Circle circle : mCircles) {
                if (i == 0) {
                    // Only the first, oldest circle advances by time; the others are placed
                    // relative to it.
                    circle.radius += timeSpan * mSpeed;
                } else {
                    Circle proCircle = mCircles.get(i - 1);
                    // Each later circle sits one spacing, (end - start) / circleNum, inside the
                    // one before it, but never below mStartRadius. With the defaults the spacing
                    // is 8dp, so a leader at 30dp puts its follower at 24dp.
                    circle.radius = Math.max(mStartRadius, proCircle.radius - (mEndRadius - mStartRadius) / mCircleNum);
                }
                // Progress through the spread, capped at 1. With the defaults, a circle at 32dp
                // gets rate 0.5, alpha (1 + (0 - 1) * 0.5) * 255 = 127, and a color halfway
                // between the two.
                float rate = Math.min(1, (circle.radius - mStartRadius) / (mEndRadius - mStartRadius));
                circle.alpha = getAlpha(rate);
                circle.color = getColor(rate);
                if (circle.radius > mEndRadius) needRemovedChricles.add(circle);
                i++;
            }
            // A new circle enters at mStartRadius only while running, only below mCircleNum, and
            // only once the newest circle's radius has reached the spacing value.
            if (starting && mCircles.size() < mCircleNum && mCircles.get(mCircles.size() - 1).radius >= (mEndRadius - mStartRadius) / mCircleNum) {
                Circle circle = new Circle();
                circle.radius = mStartRadius;
                circle.color = mStartColor;
                circle.alpha = (int) (mStartAlpha * 255);
                mCircles.add(circle);
            }
            // Removal is deferred until after the loop, because removing from mCircles inside the
            // for-each would throw ConcurrentModificationException.
            mCircles.removeAll(needRemovedChricles);
            // If this empties the list, onDraw posts no further tick and the animation ends.
            invalidate();
        }
    };

    public void setColor(int startColor, int endColor) {
        mStartColor = startColor;
        mEndColor = endColor;
    }

    private int getAlpha(float rate) {
        return (int) ((mStartAlpha + (mEndAlpha - mStartAlpha) * rate) * 255);
    }

    private int getColor(float rate) {
        // Each channel is interpolated linearly. Alpha is not part of this color and is set
        // separately from getAlpha.
        int red = Color.red(mStartColor) + (int) ((Color.red(mEndColor) - Color.red(mStartColor)) * rate);
        int green = Color.green(mStartColor) + (int) ((Color.green(mEndColor) - Color.green(mStartColor)) * rate);
        int blue = Color.blue(mStartColor) + (int) ((Color.blue(mEndColor) - Color.blue(mStartColor)) * rate);
        return Color.rgb(red, green, blue);
    }

    public WaveView(Context context) {
        this(context, null);
    }

    public WaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.WaveView);
        mStartRadius = ta.getDimensionPixelSize(R.styleable.WaveView_startRadius, ScreenUtil.dp2px(24));
        mEndRadius = ta.getDimensionPixelSize(R.styleable.WaveView_endRadius, ScreenUtil.dp2px(40));
        mStartColor = ta.getColor(R.styleable.WaveView_startColor, context.getResources().getColor(R.color.c_3cb2ff));
        mEndColor = ta.getColor(R.styleable.WaveView_endColor, context.getResources().getColor(R.color.c_3cb2ff));
        mStartAlpha = ta.getFloat(R.styleable.WaveView_startAlpha, 1f);
        mEndAlpha = ta.getFloat(R.styleable.WaveView_endAlpha, 0f);
        mCircleNum = ta.getInt(R.styleable.WaveView_circleNum, 2);
        isAutoStop = ta.getBoolean(R.styleable.WaveView_isAutoStop, false);
        int spreadTime = ta.getInt(R.styleable.WaveView_spreadTime, 1000);
        ta.recycle();
        mPaint = new Paint();
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setAntiAlias(true);
        mSpeed = (mEndRadius - mStartRadius) / spreadTime;
        mCircles = new ArrayList<>();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (getVisibility() == VISIBLE) {
            for (Circle circle : mCircles) {
                // Circles still at the start radius, whether newly added or clamped followers, are
                // skipped, so they appear only once they grow.
                if (circle.radius == mStartRadius) {
                    continue;
                }
                mPaint.setColor(circle.color);
                mPaint.setAlpha(circle.alpha);
                // Every circle is centered at (mEndRadius, mEndRadius), so the view needs at least
                // 2 * mEndRadius in each dimension to show the largest circle whole.
                canvas.drawCircle(mEndRadius, mEndRadius, circle.radius, mPaint);
            }
        }
        // Drawing drives the loop: each frame posts the next tick 50 ms later, and each tick
        // invalidates to request the next frame.
        if (mCircles.size() > 0) {
            mStartTime = System.currentTimeMillis();
            mHandler.sendEmptyMessageDelayed(1, 50);
        }
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // GONE clears the running flag, so no further circles are added.
        if (visibility == View.GONE) {
            stop();
        }
    }

    public void setColor(String startColor, String endColor) {
        mStartColor = Color.parseColor(startColor);
        mEndColor = Color.parseColor(endColor);
    }

    public void start() {

        // A repeated call while running changes nothing here except refreshing the auto-stop
        // timer.
        if (!starting) {
            setVisibility(View.VISIBLE);
            // If circles from an earlier run are still spreading, that tick loop carries on and
            // only the flag is set. A fresh loop starts only from an empty list.
            if (mCircles.size() == 0) {
                Circle circle = new Circle();
                circle.radius = mStartRadius;
                circle.color = mStartColor;
                circle.alpha = (int) (mStartAlpha * 255);
                mCircles.add(circle);
                mStartTime = System.currentTimeMillis();
                mHandler.sendEmptyMessageDelayed(1, 50);
            }
            starting = true;
        }
        if (isAutoStop) {
            removeCallbacks(runnable);
            postDelayed(runnable, 3000);
        }
    }

    /**
     * Held in a field so removeCallbacks cancels the same instance that postDelayed scheduled.
     */
    Runnable runnable = this::stop;

    public void stop() {
        starting = false;
    }


    /**
     * Per-ring state that the handler rewrites on every tick and onDraw reads.
     */
    static class Circle {
        float radius = 0f;// 半径
        int alpha = 255;// 透明度
        int color = 0xffffff;// 颜色
    }

}
