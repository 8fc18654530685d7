/*
 * Network error card that its manager places in a window: it inflates a layout with a title,
 * content and a message container, and lets the container be swiped away. The first measure pass
 * slides the container in from above. dismiss(false) slides it back up and removes it after 500
 * ms, while dismiss(true) and a finished swipe remove it at once. A user id can be stored for the
 * manager's tap handler.
 */
package com.belvolio.chat.utils;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AnticipateOvershootInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvolio.room.view.notify.SwipeDismissTouchListener;
import com.lee.module_base.R;

/**
 * 用于网络错误提示添加进 WindowManager 的 view
 */
public class NetErrorTipView extends FrameLayout implements SwipeDismissTouchListener.DismissCallback {

    /**
     * Null until setUserId; the manager's tap handler parses it as a long.
     */
    private String userId;
    TextView titleView;
    TextView contentView;
     /**
      * Package-visible for the manager's click handler; the animations and swipe listener move
      * this container, not the whole view.
      */
     FrameLayout container;

    /**
     * Keeps repeated layout passes from restarting the slide-in animation.
     */
    private boolean entranceStarted;

    public NetErrorTipView(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.view_push_net, this, false);
        ImageView avatar = view.findViewById(R.id.iv_avatar);
        titleView = view.findViewById(R.id.tv_title);
        contentView = view.findViewById(R.id.tv_content);
        container = view.findViewById(R.id.cl_message);
        addView(view);
        container.setOnTouchListener(new SwipeDismissTouchListener(container, this));

    }

    public String getUserId() {
        return userId;
    }

    @Override
    public void onDismiss(View view) {
        // A finished swipe skips the slide-up and removes the card directly.
        dismiss(true);
    }

    @Override
    public boolean canSwipe() {
        return true;
    }

    @Override
    public void onSwipeStateChanged(View view, Boolean dismissRight) {
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (entranceStarted) {
            return;
        }
        entranceStarted = true;
        // Slides the card down from one full height above over 500 ms. Only the first measure pass
        // starts this animation.
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(container, "translationY", -getMeasuredHeight(), 0);
        objectAnimator.setInterpolator(new OvershootInterpolator());
        objectAnimator.setDuration(500);
        objectAnimator.start();
    }

    public void setContent(String content) {
        contentView.setText(content);
    }


    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setType(int type) {
    }

    // immediately 为 true 时直接移除，否则先播放收起动画再移除
    public void dismiss(boolean immediately) {
        // Returns when already removed, for example after a swipe when the manager's timer later
        // calls in.
        if (!isAttachedToWindow()) return;
        final WindowManager windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        if (!immediately) {
            // The card cannot be tapped again while it leaves.
            container.setClickable(false);
            // Slides from 0 to minus the measured height, so a 150 px card ends at -150, fully
            // above its place.
            ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(container, "translationY", 0, -getMeasuredHeight());
            objectAnimator.setInterpolator(new AnticipateOvershootInterpolator());
            objectAnimator.setDuration(500);
            objectAnimator.start();
            // Waits the 500 ms of the animation, then removes only if still attached; the Handler
            // is bound to the calling thread's looper.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (isAttachedToWindow())
                        windowManager.removeViewImmediate(NetErrorTipView.this);
                }
            }, 500);
        } else {
            if (isAttachedToWindow())
                windowManager.removeViewImmediate(this);
        }
    }
}
