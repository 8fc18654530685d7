/*
 * Draws a rounded rectangle filled with a three-colour diagonal gradient whose shader slides
 * sideways and back without end. The constructors make the paint and matrix. The bounds and
 * gradient are built lazily on the first draw, and the animator on the first draw after each
 * attach. Detaching cancels and drops the animator, so a later draw builds a new one.
 */
package com.belvolio.user.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import com.lee.module_base.utils.ScreenUtil;

public class ColorBackgroudView extends View {
    private RectF bounds;
    private Paint paint;
    private ValueAnimator animator;
    private Matrix matrix;
    private LinearGradient gradient;

    public ColorBackgroudView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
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
        // Sized once from the view at its first draw. Later size changes rebuild neither the
        // bounds nor the gradient.
        if (bounds == null) {
            bounds = new RectF(0, 0, getWidth(), getHeight());
            gradient = new LinearGradient(0, 0, getWidth(), getHeight(),
                    new int[]{Color.parseColor("#EF3BBA"), Color.parseColor("#8035FB"), Color.parseColor("#14F2EF")},
                    null, Shader.TileMode.CLAMP);
            paint.setShader(gradient);
        }
        // The pass that creates the animator draws nothing. The rectangle appears on the next
        // invalidate, which the first animation update posts.
        if (animator == null) {
            // The offset runs from -200 px to the view width over 3 seconds, then reverses. On a
            // 300 px wide view the gradient origin moves from -200 to 300 and back.
            animator = ValueAnimator.ofInt(-200, getWidth());
            animator.setDuration(3000);
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.setRepeatMode(ValueAnimator.REVERSE);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    int value = (int) animation.getAnimatedValue();
                    matrix.setTranslate(value, 0);
                    gradient.setLocalMatrix(matrix);
                    postInvalidate();
                }
            });
            animator.start();
        } else {
            // Corner radius is 10 dp on both axes, converted to pixels on every draw.
            canvas.drawRoundRect(bounds, ScreenUtil.dp2px(10), ScreenUtil.dp2px(10), paint);
        }
    }

    private void initPaint() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        matrix = new Matrix();
    }

    public ColorBackgroudView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }
}
