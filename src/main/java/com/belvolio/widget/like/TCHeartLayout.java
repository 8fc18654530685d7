/*
 * Each call adds its own ImageView pinned at the bottom centre and runs one AnimatorSet that moves
 * it up, shifts it sideways and fades it, all at once. The end listener removes that same view, so
 * any number of hearts can overlap and each one cleans up after itself. The only state shared
 * between calls is the Random used for the drift.
 */
package com.belvolio.widget.like;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.belvolio.R;

import java.util.Random;

/**
 * Floating hearts over a profile or user card: each showHeart() lets one heart rise from the
 * bottom centre, drift sideways and fade out, then removes it.
 */
public class TCHeartLayout extends FrameLayout {

    private static final long DURATION = 1500L;
    private final Random random = new Random();

    public TCHeartLayout(Context context) {
        super(context);
    }

    public TCHeartLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TCHeartLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void showHeart() {
        final ImageView heart = new ImageView(getContext());
        heart.setImageResource(R.drawable.ic_heart_float);
        // 28 dp converted to pixels; on a density-3 screen the heart is 84 px.
        int size = (int) (28 * getResources().getDisplayMetrics().density);
        addView(heart, new LayoutParams(size, size, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        // Rises the full view height, or four heart sizes if the view is shorter or not laid out
        // yet.
        float rise = Math.max(getHeight(), size * 4);
        // The drift lies between -1.5 and 1.5 heart sizes, to the left or right.
        float drift = (random.nextFloat() - 0.5f) * size * 3;
        AnimatorSet set = new AnimatorSet();
        set.playTogether(
                ObjectAnimator.ofFloat(heart, "translationY", 0f, -rise),
                ObjectAnimator.ofFloat(heart, "translationX", 0f, drift),
                ObjectAnimator.ofFloat(heart, "alpha", 1f, 0f));
        set.setDuration(DURATION);
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                removeView(heart);
            }
        });
        set.start();
    }
}
