/*
 * Builds two property animators that take a view's scaleX and scaleY from a chosen starting factor
 * up to 1, its normal size.
 */
package com.chad.library.adapter.base.animation;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

public class ScaleInAnimation implements BaseAnimation {

    private final float initScale;

    /**
     * The default start of 0.5 makes the view begin at half size.
     */
    public ScaleInAnimation() {
        this(0.5f);
    }

    public ScaleInAnimation(float initScale) {
        this.initScale = initScale;
    }

    @Override
    public Animator[] getAnimators(View view) {
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, "scaleX", initScale, 1f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, "scaleY", initScale, 1f);
        return new ObjectAnimator[]{scaleX, scaleY};
    }
}
