/*
 * An ImageView that gives press feedback by playing the zoom_in animation resource on touch down
 * and zoom_out on release or cancel. Click handling stays with ImageView, and the feedback plays
 * whether or not the view is enabled.
 */
package com.lee.module_base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.lee.module_base.R;

public class ClickImageView extends ImageView {

    public ClickImageView(Context context) {
        super(context);
    }

    public ClickImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ClickImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ClickImageView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * The 80 ms duration overrides the resource's own. Fill-after holds the final frame until the
     * next animation starts.
     */
    private synchronized void beginScale(int zoomId) {
        Animation anim = AnimationUtils.loadAnimation(getContext(), zoomId);
        anim.setDuration(80);
        anim.setFillAfter(true);
        startAnimation(anim);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The action mask removes pointer index bits so that secondary-pointer events still
        // resolve to the base action.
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
        // The parent result is returned unchanged, so the feedback never alters which touches
        // count as clicks.
        return super.onTouchEvent(event);
    }

    @Override
    public void setVisibility(int visibility) {
        // Removes any scale kept by fill-after before the visibility change, so a view hidden
        // mid-press shows at normal size later.
        clearAnimation();
        super.setVisibility(visibility);
    }
}
