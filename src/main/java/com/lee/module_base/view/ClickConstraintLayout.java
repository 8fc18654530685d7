/*
 * A ConstraintLayout that plays the zoom_in animation resource when pressed and zoom_out on
 * release or cancel, as touch feedback. Normal touch and click handling then continues in the
 * parent class.
 */
package com.lee.module_base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.lee.module_base.R;

public class ClickConstraintLayout extends ConstraintLayout {
    public ClickConstraintLayout(Context context) {
        super(context);
    }

    public ClickConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ClickConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Forces an 80 ms duration whatever the resource says. Fill-after keeps the last frame, so the
     * pressed look holds until the release animation replaces it.
     */
    private synchronized void beginScale(int zoomId) {
        Animation anim = AnimationUtils.loadAnimation(getContext(), zoomId);
        anim.setDuration(80);
        anim.setFillAfter(true);
        startAnimation(anim);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Masking strips the pointer index, so multi-touch variants of an action still match these
        // cases.
        int action = event.getAction() & MotionEvent.ACTION_MASK;
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                beginScale(R.anim.zoom_in);
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                beginScale(R.anim.zoom_out);
                break;
        }
        // The animations are only a side effect; returning the parent's result keeps clicks and
        // long presses working.
        return super.onTouchEvent(event);
    }

    @Override
    public void setVisibility(int visibility) {
        // Clearing first drops any transform kept by fill-after, so the view does not come back
        // still scaled from an earlier press.
        clearAnimation();
        super.setVisibility(visibility);
    }
}
