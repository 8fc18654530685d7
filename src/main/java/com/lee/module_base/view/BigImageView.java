/*
 * Shows a zoomable picture: onDraw fits the drawable into the view with FIT_CENTER and then
 * applies outerMatrix, so outerMatrix holds only the user's zoom and pan relative to the fitted
 * picture. Pinch, drag and double-tap edit outerMatrix, outerMatrixTo and zoomMaskTo animate it
 * and the clip rect, and every change ends in invalidate() so that onDraw rebuilds the image
 * matrix.
 */
package com.lee.module_base.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * A picture that can be pinched, dragged and double-tapped to zoom. Its picture is fitted into the
 * view and then moved by an outer matrix; a mask rect (full view when unset) clips what shows.
 * outerMatrixTo and zoomMaskTo animate both, for the opening and closing zoom of a big picture.
 */
public class BigImageView extends AppCompatImageView {

    /**
     * Upper bound for the outer scale; pinching is also kept from going below 1, the fitted size.
     */
    private static final float MAX_SCALE = 4f;

    /**
     * The user's zoom and pan in view coordinates, applied after the fit; the identity shows the
     * plain fitted picture.
     */
    private final Matrix outerMatrix = new Matrix();
    private final Matrix drawMatrix = new Matrix();
    /**
     * Clip rect in view coordinates; null draws the whole view.
     */
    private RectF mask;
    private ValueAnimator matrixAnimator;
    private ValueAnimator maskAnimator;
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;

    public BigImageView(Context context) {
        this(context, null);
    }

    public BigImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Calls super directly because this class's own setScaleType override ignores every call.
        super.setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float current = currentScale();
                // Clamps the step so the total scale stays between 1 and MAX_SCALE: at a current
                // scale of 3, a pinch factor of 2 is cut to 4/3.
                float factor = Math.max(1f / current, Math.min(detector.getScaleFactor(), MAX_SCALE / current));
                outerMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                invalidate();
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                // Dragging only pans a zoomed picture; at scale 1 the fitted picture stays put.
                if (currentScale() > 1f) {
                    outerMatrix.postTranslate(-dx, -dy);
                    invalidate();
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                Matrix target = new Matrix();
                // Toggles: at scale 1 or less it zooms to 2x around the tap, otherwise the
                // identity target animates back to the fitted picture.
                if (currentScale() <= 1f) {
                    target.postScale(2f, 2f, e.getX(), e.getY());
                }
                outerMatrixTo(target, 200);
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return performClick();
            }

            @Override
            public void onLongPress(MotionEvent e) {
                performLongClick();
            }
        });
    }

    @Override
    public void setScaleType(ScaleType scaleType) {
        // The picture is always placed through the matrix.
    }

    /**
     * Reads only the x scale, which the gestures keep equal to the y scale because they scale
     * uniformly.
     */
    private float currentScale() {
        float[] values = new float[9];
        outerMatrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        // Always claims the touch so the detectors receive the whole gesture, including its moves
        // and the final up.
        return true;
    }

    /** Animates the outer matrix to the target over duration ms (0 sets it at once). */
    public void outerMatrixTo(Matrix target, long duration) {
        // Cancels a running animation so two animators never write outerMatrix at the same time.
        if (matrixAnimator != null) {
            matrixAnimator.cancel();
        }
        if (duration <= 0) {
            outerMatrix.set(target);
            invalidate();
            return;
        }
        final float[] from = new float[9];
        final float[] to = new float[9];
        outerMatrix.getValues(from);
        target.getValues(to);
        final float[] now = new float[9];
        matrixAnimator = ValueAnimator.ofFloat(0f, 1f).setDuration(duration);
        matrixAnimator.addUpdateListener(animation -> {
            float f = (float) animation.getAnimatedValue();
            for (int i = 0; i < 9; i++) {
                // Each of the nine values is interpolated linearly, so halfway from the identity
                // to a 2x zoom the scale value is 1.5.
                now[i] = from[i] + (to[i] - from[i]) * f;
            }
            outerMatrix.setValues(now);
            invalidate();
        });
        matrixAnimator.start();
    }

    /** Animates the shown area to the rect over duration ms (0 sets it at once). */
    public void zoomMaskTo(RectF target, long duration) {
        if (maskAnimator != null) {
            maskAnimator.cancel();
        }
        // With no mask yet there is nothing to animate from, so the first mask is set at once.
        if (duration <= 0 || mask == null) {
            mask = new RectF(target);
            invalidate();
            return;
        }
        // A copy, because the update listener writes into mask itself.
        final RectF from = new RectF(mask);
        maskAnimator = ValueAnimator.ofFloat(0f, 1f).setDuration(duration);
        maskAnimator.addUpdateListener(animation -> {
            float f = (float) animation.getAnimatedValue();
            mask.set(from.left + (target.left - from.left) * f, from.top + (target.top - from.top) * f,
                    from.right + (target.right - from.right) * f, from.bottom + (target.bottom - from.bottom) * f);
            invalidate();
        });
        maskAnimator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable drawable = getDrawable();
        // Skips the fit while the drawable has no size or the view is not laid out yet, since the
        // fit would divide by a zero size.
        if (drawable != null && drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0
                && getWidth() > 0 && getHeight() > 0) {
            RectF fitted = new RectF();
            MathUtils.calculateScaledRectInContainer(new RectF(0, 0, getWidth(), getHeight()),
                    drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), ScaleType.FIT_CENTER, fitted);
            // Maps the drawable's own bounds onto the fitted rect; postConcat then applies the
            // user's zoom and pan after that fit.
            drawMatrix.setRectToRect(new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight()),
                    fitted, Matrix.ScaleToFit.FILL);
            drawMatrix.postConcat(outerMatrix);
            setImageMatrix(drawMatrix);
        }
        if (mask != null) {
            canvas.save();
            canvas.clipRect(mask);
            super.onDraw(canvas);
            canvas.restore();
        } else {
            super.onDraw(canvas);
        }
    }

    /** Rect and matrix arithmetic for placing pictures. */
    public static final class MathUtils {

        private MathUtils() {
        }

        /**
         * Where a picture of width x height lands in the container with the scale type
         * (CENTER_CROP or FIT_CENTER; anything else is centred unscaled), written into result.
         */
        public static void calculateScaledRectInContainer(RectF container, float width, float height,
                                                          ImageView.ScaleType scaleType, RectF result) {
            float scale;
            // CENTER_CROP takes the larger ratio so the picture covers the container, FIT_CENTER
            // the smaller so it fits whole: a 200x100 picture in a 100x100 container becomes
            // 200x100 overflowing sideways, or 100x50 centred vertically.
            if (scaleType == ImageView.ScaleType.CENTER_CROP) {
                scale = Math.max(container.width() / width, container.height() / height);
            } else if (scaleType == ImageView.ScaleType.FIT_CENTER) {
                scale = Math.min(container.width() / width, container.height() / height);
            } else {
                scale = 1f;
            }
            float w = width * scale;
            float h = height * scale;
            result.set(container.centerX() - w / 2, container.centerY() - h / 2,
                    container.centerX() + w / 2, container.centerY() + h / 2);
        }

        /** The matrix that maps rect from onto rect to, written into result. */
        public static void calculateRectTranslateMatrix(RectF from, RectF to, Matrix result) {
            result.reset();
            // FILL scales x and y separately, so rects of different aspect ratios are stretched to
            // match exactly.
            result.setRectToRect(from, to, Matrix.ScaleToFit.FILL);
        }
    }
}
