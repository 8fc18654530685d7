/*
 * Adds a temporary ImageView to the activity's content frame, sized to the wider of the two seat
 * views, and animates its translation from one seat's window position to the other's. Both
 * positions are measured relative to the content frame. If a view is missing, the end action runs
 * at once; otherwise it runs after the animation ends and the image is removed.
 */
package com.belvolio.room.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.lee.module_base.base.request.manager.UrlManager;
import com.lee.module_base.utils.ImageUtil;

/**
 * Flies a gift image from the sender's seat to the receiver's seat over the activity's content,
 * then removes it and runs the end action.
 */
public class GiftFlyAnimator {

    private final Activity activity;
    private final View from;
    private final View to;
    private final String image;

    public GiftFlyAnimator(Activity activity, View from, View to, String image) {
        this.activity = activity;
        this.from = from;
        this.to = to;
        this.image = image;
    }

    public void startFly(long duration, Runnable onEnd) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        if (content == null || from == null || to == null) {
            if (onEnd != null) onEnd.run();
            return;
        }
        // Window coordinates are made relative to the content frame, because translation is
        // measured from the child's origin at the frame's top-left. For example, content at (0,
        // 80) and a seat at (40, 300) give a start translation of (40, 220).
        int[] base = new int[2];
        int[] start = new int[2];
        int[] end = new int[2];
        content.getLocationInWindow(base);
        from.getLocationInWindow(start);
        to.getLocationInWindow(end);
        // Views not yet laid out report width 0; the outer max keeps the flying image at least 1
        // px square.
        int size = Math.max(1, Math.max(from.getWidth(), to.getWidth()));
        ImageView flying = new ImageView(activity);
        content.addView(flying, new FrameLayout.LayoutParams(size, size));
        ImageUtil.displayStaticImage(activity, flying, UrlManager.getRealHeadPath(image));
        AnimatorSet set = new AnimatorSet();
        set.playTogether(
                ObjectAnimator.ofFloat(flying, View.TRANSLATION_X, start[0] - base[0], end[0] - base[0]),
                ObjectAnimator.ofFloat(flying, View.TRANSLATION_Y, start[1] - base[1], end[1] - base[1]));
        set.setDuration(duration);
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The image is removed before onEnd runs, so the end action never sees it still on
                // screen.
                content.removeView(flying);
                if (onEnd != null) onEnd.run();
            }
        });
        set.start();
    }
}
