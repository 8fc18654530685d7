/*
 * Lets a view be dragged vertically and dismissed. On down it records the start point and starts
 * velocity tracking, if the callback allows it. A move past the touch slop that is mostly vertical
 * takes over the gesture: it cancels the view's own touch handling, then translates and fades the
 * view. On up, a drag over half the view's height or a fast vertical fling in the drag's direction
 * animates the view out, collapses its height to 1 and calls `onDismiss`. Otherwise the view
 * springs back.
 */
package com.belvolio.room.view.notify;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.lee.module_base.utils.LogUtils;

public class SwipeDismissTouchListener implements View.OnTouchListener {
    // Cached ViewConfiguration and system-wide constant values
    private int touchSlop;
    /**
     * Sixteen times the system minimum, so only a quick flick counts as a fling.
     */
    private int minFlingVelocity;
    /**
     * The system short animation time, used for every animation here.
     */
    private long animDuration;


    private View view;
    private DismissCallback callback;
    // Fixed properties
    private int height;

    // Transient properties
    private float downX, downY, translationOffset;
    /**
     * The touch slop carrying the sign of the drag, subtracted from the translation so the view
     * does not jump by the slop when dragging starts.
     */
    private int slopOffset;
    private boolean swiping;
    private VelocityTracker velocityTracker;

    /**
     * The callback interface used by {@link SwipeDismissTouchListener} to inform its client about a
     * successful dismissal of the view for which it was created.
     */
    public interface DismissCallback {
        /**
         * Returns true to allow the given view to be swiped to dismiss.
         * 返回true以允许轻扫以关闭给定的视图。
         */
        boolean canSwipe();

        /**
         * Called when received a MotionEvent.ACTION_DOWN or MotionEvent.ACTION_UP mode
         */
        void onSwipeStateChanged(View mView, Boolean isDown);

        /**
         * Called when a view has been dismissed.
         *
         * @param view The originating {@link View} to be dismissed.
         */
        void onDismiss(View view);
    }

    public SwipeDismissTouchListener(View view, DismissCallback callback) {
        this.view = view;
        // A height of 1 means not yet measured; `onTouch` reads the real height on the first event
        // where it is at least 2.
        height=1;
        this.callback = callback;
        ViewConfiguration vc = ViewConfiguration.get(view.getContext());
        touchSlop = vc.getScaledTouchSlop();
        // Example: a system minimum of 50 px/s gives 800 px/s.
        minFlingVelocity = vc.getScaledMinimumFlingVelocity() * 16;
        animDuration = this.view.getContext().getResources().getInteger(android.R.integer.config_shortAnimTime);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // offset because the view is translated during swipe
        event.offsetLocation(0, translationOffset);
        LogUtils.iTag("swipeTouch", event.getActionMasked());
        // Read lazily because the view may not be laid out when the listener is built. A height
        // below 2 is read again on every event.
        if (height < 2) {
            height = view.getHeight();
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                // 触摸点的X、Y位置。
                downX = event.getRawX();
                downY = event.getRawY();
                // Without a tracker, every later case bails out, so a refused swipe leaves the
                // gesture entirely to the view.
                if (callback.canSwipe()) {
                    // 用于速度跟踪
                    velocityTracker = VelocityTracker.obtain();
                    velocityTracker.addMovement(event);
                }
                callback.onSwipeStateChanged(v, true);
                // Returning false on down lets the view's own click handling still receive the
                // gesture.
                return false;
            }

            case MotionEvent.ACTION_UP: {
                if (velocityTracker == null) {
                    break;
                }
                float deltaY = event.getRawY() - downY;
                velocityTracker.addMovement(event);
                // Velocities are computed in pixels per second, to compare with
                // `minFlingVelocity`.
                velocityTracker.computeCurrentVelocity(1000);
                float velocityY = velocityTracker.getYVelocity();
                float absVelocityY = Math.abs(velocityY);
                float absVelocityX = Math.abs(velocityTracker.getXVelocity());
                boolean dismiss = false;
                boolean dismissRight = false;
                // Distance rule with integer halving: a height of 200 dismisses once the drag
                // passes 100 px. Both rules need `swiping` to have been set during move.
                if (Math.abs(deltaY) > height / 2 && swiping) {
                    dismiss = true;
                    dismissRight = deltaY > 0;
                } else if (minFlingVelocity <= absVelocityY
                        && absVelocityX < absVelocityY && swiping) {
                    // A fling counts only in the drag's direction: dragged down 40 px but flung
                    // upward means no dismiss.
                    dismiss = (velocityY < 0) == (deltaY < 0);
                    // Positive Y velocity means downward, so `dismissRight` here chooses a
                    // downward exit.
                    dismissRight = velocityTracker.getYVelocity() > 0;
                }
                // The view slides one full height in the chosen direction while fading to 0, then
                // `animateDismiss` collapses it.
                if (dismiss) {
                    // dismiss
                    view.animate().translationY(dismissRight ? height : -height).alpha(0)
                            .setDuration(animDuration)
                            .setListener(new Animator.AnimatorListener() {
                                @Override
                                public void onAnimationStart(Animator animation) {

                                }

                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    animateDismiss();
                                }

                                @Override
                                public void onAnimationCancel(Animator animation) {

                                }

                                @Override
                                public void onAnimationRepeat(Animator animation) {

                                }
                            });
                } else if (swiping) {
                    // cancel
                    view.animate().translationY(0).alpha(1)
                            .setDuration(animDuration)
                            .setListener(null);
                    // Reported only on the spring-back path; the dismiss path reports through
                    // `onDismiss` instead.
                    callback.onSwipeStateChanged(v, false);
                }
                // Resets all per-gesture state so the next down starts fresh.
                velocityTracker.recycle();
                velocityTracker = null;
                translationOffset = 0;
                // 重置触摸点的X、Y位置。
                downX = 0;
                downY = 0;
                swiping = false;
                break;
            }

            case MotionEvent.ACTION_CANCEL: {
                if (velocityTracker == null) {
                    break;
                }
                // A cancelled gesture always springs back and never dismisses.
                view.animate()
                        .translationY(0)
                        .alpha(1)
                        .setDuration(animDuration)
                        .setListener(null);
                velocityTracker.recycle();
                velocityTracker = null;
                translationOffset = 0;
                downX = 0;
                downY = 0;
                swiping = false;
                break;
            }

            case MotionEvent.ACTION_MOVE: {
                if (velocityTracker == null) {
                    break;
                }
                velocityTracker.addMovement(event);
                float deltaX = event.getRawX() - downX;
                float deltaY = event.getRawY() - downY;
                // Swiping starts when vertical travel passes the slop and horizontal travel is
                // under half of it. With slop 16 and deltaY 30, deltaX 10 qualifies, but deltaX 20
                // does not.
                if (Math.abs(deltaY) > touchSlop && Math.abs(deltaX) < Math.abs(deltaY) / 2) {
                    swiping = true;
                    slopOffset = (deltaY > 0) ? touchSlop : -touchSlop;
                    // 禁止父视图拦截触摸事件
                    view.getParent().requestDisallowInterceptTouchEvent(true);
                    // Cancel the view's own touch handling
                    MotionEvent cancelEvent = MotionEvent.obtain(event);
                    // Sends a cancel copy of the event so the view drops any press or click state
                    // it began on down.
                    cancelEvent.setAction(MotionEvent.ACTION_CANCEL |
                            (event.getActionIndex()
                                    << MotionEvent.ACTION_POINTER_INDEX_SHIFT));
                    view.onTouchEvent(cancelEvent);
                    cancelEvent.recycle();
                    // Always true here, since `swiping` was just set above.
                    if (swiping) {
                        translationOffset = deltaY;
                        // Example: deltaY 30 with slop 16 moves the view 14 px down.
                        view.setTranslationY(deltaY - slopOffset);
                        // Alpha is 1 - 2|deltaY|/height, clamped to 0..1: with height 200, a 50 px
                        // drag gives 0.5 and 100 px or more gives 0.
                        view.setAlpha(Math.max(0, Math.min(1,
                                1 - 2 * Math.abs(deltaY) / height)));
                        // Consumes moves while dragging so the view never sees them.
                        return true;
                    }
                }
                break;
            }
        }
        return false;
    }

    /**
     * This method animates the view down to a height of 1 and then
     * performs the dismiss callback.
     */
    private void animateDismiss() {
        // The view's layout params are updated each frame, taking its height from the current
        // value down to 1 over the short animation time.
        final ViewGroup.LayoutParams lp = view.getLayoutParams();
        final int originalHeight = view.getHeight();
        ValueAnimator animator = ValueAnimator.ofInt(originalHeight, 1).setDuration(animDuration);
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Reset view presentation
                callback.onDismiss(view);
                // After `onDismiss`, alpha, translation and height are restored so the view can be
                // shown again unchanged.
                view.setAlpha(1f);
                view.setTranslationY(0);
                lp.height = originalHeight;
                view.setLayoutParams(lp);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                lp.height = (Integer) animation.getAnimatedValue();
                view.setLayoutParams(lp);
            }
        });

        animator.start();
    }
}
