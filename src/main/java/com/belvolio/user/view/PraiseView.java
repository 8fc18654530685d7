/*
 * A text view that plays a press animation on touch down and a release animation on touch up,
 * loading a fresh Animation for each event. It registers itself as its own touch listener in every
 * constructor.
 */
package com.belvolio.user.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.belvolio.R;

public class PraiseView extends TextView implements View.OnTouchListener {
    Animation touchAnimation;

    public PraiseView(Context context) {
        super(context);
        this.setOnTouchListener(this);
    }
    public PraiseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.setOnTouchListener(this);
    }
    public PraiseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.setOnTouchListener(this);
    }
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN){
            // Runs on v, which is this view, because the view listens to its own touches.
            touchAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.add_amt1);
            v.startAnimation(touchAnimation);
        }
        if (event.getAction() == MotionEvent.ACTION_UP){
            touchAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.add_amt2);
            v.startAnimation(touchAnimation);
        }
        if (event.getAction() == MotionEvent.ACTION_OUTSIDE){
        }
        // Returning false leaves the event unconsumed, so the view's normal touch handling, such
        // as click listeners, still runs after the animation starts.
        return false;
    }
}
