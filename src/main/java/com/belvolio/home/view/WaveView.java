/*
 * Animates expanding rings through a loop that schedules itself. onDraw paints the current rings
 * and, while any exist, queues a message 50 ms later. The handler then grows the rings by the
 * elapsed time, updates their fade and color, marks those past maxRadius for removal, may add a
 * ring while running, and calls invalidate to trigger the next draw. start() begins the loop.
 * stop(), or setting the view GONE, only stops new rings, so existing rings finish spreading and
 * the loop ends when the list is empty.
 */
package com.belvolio.home.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;

import com.belvolio.R;
import com.lee.module_base.utils.ScreenUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Draws concentric filled circles that grow from minRadius to maxRadius, fading from startAlpha to
 * endAlpha and blending from startColor to endColor. start() seeds the first ring and sets running;
 * new rings are added only while running is true.
 */
public class WaveView extends View {

    private List<Ripple> ripples;
    private float maxRadius;
    private float minRadius;
    private float speed;
    private long lastFrameTime;
    private Paint paint;
    private int startColor = 0xFFFFFFFF;
    private int endColor = 0xFFFFFFFF;
    private float startAlpha = 0.4f;
    private float endAlpha = 0f;
    private int rippleCount;
    private boolean running = false;
    public WaveView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Missing attributes fall back to a 24 dp minimum radius, a 40 dp maximum radius, white at
        // both ends, start alpha 1, end alpha 0, 2 rings and 1000 ms.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.WaveView);

        minRadius = typedArray.getDimensionPixelSize(8, ScreenUtil.dp2px(24));
        maxRadius = typedArray.getDimensionPixelSize(3, ScreenUtil.dp2px(40));
        startColor = typedArray.getColor(7, context.getResources().getColor(R.color.white));
        endColor = typedArray.getColor(2, context.getResources().getColor(R.color.white));
        startAlpha = typedArray.getFloat(6, 1f);
        endAlpha = typedArray.getFloat(1, 0f);
        rippleCount = typedArray.getInt(0, 2);
        int duration = typedArray.getInt(5, 1000);
        typedArray.recycle();

        paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);

        // Pixels per millisecond for the leading ring. For example, a minimum of 48 px, a maximum
        // of 80 px and 1000 ms give 0.032 px/ms, about 1.6 px per 50 ms frame.
        speed = (maxRadius - minRadius) / duration;

        ripples = new ArrayList<>();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // 可见的情况下
        if (getVisibility() == VISIBLE) {
            Iterator<Ripple> ripples = this.ripples.iterator();
            while (ripples.hasNext()) {
                Ripple ripple = ripples.next();
                // Rings sitting exactly at minRadius are not drawn; this covers a freshly added
                // ring and one held back by the spacing clamp.
                if (ripple.radius == minRadius) {
                    continue;
                }
                paint.setColor(ripple.color);
                // setAlpha must come after setColor, because setColor also takes the alpha from
                // the opaque blended color and would undo the fade.
                paint.setAlpha(ripple.alpha);
                // Circles are centred at (maxRadius, maxRadius), so the view needs at least 2 ×
                // maxRadius on each side to show whole rings.
                canvas.drawCircle(maxRadius, maxRadius, ripple.radius, paint);
            }
        }
        if (ripples.size() > 0) {
            lastFrameTime = System.currentTimeMillis();
            frameHandler.sendEmptyMessageDelayed(1, 50);//每50毫秒刷新一帧
        }
    }

    private Handler frameHandler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            if (ripples.size() <= 0) return;
            long deltatime = System.currentTimeMillis() - lastFrameTime;
            int index = 0;

            List<Ripple> deletes = new ArrayList<Ripple>();
            for (Ripple ripple : ripples) {
                if (index == 0) {
                    // Only the first ring moves with time. Each later ring sits one spacing, (max
                    // - min) / rippleCount, behind the ring before it, and never below minRadius.
                    // With min 48, max 80 and 2 rings the spacing is 16, so a leader at 70 puts
                    // the next ring at 54.
                    ripple.radius += speed * deltatime;
                } else {
                    Ripple fripple = ripples.get(index - 1);
                    ripple.radius = Math.max(minRadius, fripple.radius - (maxRadius - minRadius) / rippleCount);
                }

                // The fraction is capped at 1, so a ring past maxRadius in its last frame does not
                // overshoot the end alpha and color.
                float fraction = Math.min(1, (ripple.radius - minRadius) / (maxRadius - minRadius));
                ripple.alpha = computeAlpha(fraction);
                //使用0到1插值，计算color
                ripple.color = blendColor(fraction);

                if (ripple.radius > maxRadius) {
                    deletes.add(ripple);
                }
                index++;
            }

            if (running && ripples.size() < rippleCount && ripples.get(ripples.size() - 1).radius >= (maxRadius - minRadius) / rippleCount) {
                Ripple ripple = new Ripple();
                ripple.radius = minRadius;
                ripple.color = startColor;
                ripple.alpha = (int) (startAlpha * 255f);
                ripples.add(ripple);
            }
            // Rings are removed after the loop, because removing them inside the for-each would
            // throw ConcurrentModificationException.
            ripples.removeAll(deletes);
            invalidate();
        }
    };


    /**
     * Setting both ends to one color stops the rings from changing color; it takes effect at the
     * next frame's blend.
     */
    public void setColor(int color) {
        startColor = color;
        endColor = color;
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // Only GONE stops new rings. INVISIBLE keeps adding them while onDraw skips painting.
        if (visibility == GONE) {
            stop();
        }
    }


    /**
     * Mixes each channel linearly and drops alpha, which computeAlpha handles separately. For
     * example, red 200 to 100 at f 0.5 gives 150.
     */
    private int blendColor(float f) {
        int red1 = Color.red(startColor);
        int red2 = Color.red(endColor);
        int green1 = Color.green(startColor);
        int green2 = Color.green(endColor);
        int blue1 = Color.blue(startColor);
        int blue2 = Color.blue(endColor);
        int red3 = red1 + (int) ((red2 - red1) * f);
        int green3 = green1 + (int) ((green2 - green1) * f);
        int blue3 = blue1 + (int) ((blue2 - blue1) * f);
        return Color.rgb(red3, green3, blue3);
    }

    public void start() {
        if (!running) {
            // A new ring is seeded only when none is still spreading, and its first frame starts
            // the loop that onDraw keeps going.
            if (ripples.size() == 0) {
                Ripple ripple = new Ripple();
                ripple.radius = minRadius;
                ripple.color = startColor;
                ripple.alpha = (int) (startAlpha * 255f);
                ripples.add(ripple);
                lastFrameTime = System.currentTimeMillis();
                frameHandler.sendEmptyMessageDelayed(1, 50);
            }
            running = true;
        }
    }

    public void stop() {
        running = false;
    }

    private int computeAlpha(float f) {
        // With startAlpha 1, endAlpha 0 and f 0.25, this gives 0.75 × 255 = 191.25, truncated to
        // 191.
        float alpha = (startAlpha + ((endAlpha - startAlpha) * f)) * 255f;
        return (int) alpha;
    }

    static class Ripple {
        float radius;
        int alpha;
        int color;

        Ripple() {
            this.radius = 0;
            this.alpha = 255;
            this.color = 0xFFFFFF;
        }
    }
}
