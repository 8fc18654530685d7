/*
 * A text view that switches between two looks: an active look with a gradient background, white
 * text and the manage label, and an inactive look with a grey background, a color resource for the
 * text and the cancel label. init loads both drawables once and applies the starting flag, true.
 * onClick flips the flag, reapplies the look and then reports the new value to the listener.
 */
package com.belvolio.home.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.lee.module_base.R;

public class ManageTextView extends AppCompatTextView implements View.OnClickListener {
    private Drawable activeBackground;
    private Drawable inactiveBackground;
    private boolean state = true;
    private StateChangeListener listener;

    public ManageTextView(Context context) {
        super(context);
        init();
    }

    public ManageTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ManageTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        activeBackground = getResources().getDrawable(R.drawable.bg_grad_orange_left_9d62_right_ea5b33_radius);
        inactiveBackground = getResources().getDrawable(R.drawable.shape_grey_f3f3f3);

        // Every constructor calls init, so the view shows the active look before any click.
        setState(state);
    }

    public boolean isState() {
        return state;
    }

    public boolean getState() {
        return state;
    }

    @Override
    public void onClick(View v) {
        state = !state;
        setState(state);
        // No listener may be set; the toggle still happens, only the report is skipped.
        if (listener != null) {
            listener.onStateChanged(state);
        }
    }

    public void setListener(StateChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Changes the look without notifying the listener; only onClick reports a change.
     */
    public void setState(boolean state) {
        this.state = state;
        if (state) {
            setBackgroundDrawable(activeBackground);
            setText(getContext().getString(R.string.manage));
            setTextColor(Color.WHITE);
        } else {
            setBackgroundDrawable(inactiveBackground);
            setTextColor(getResources().getColor(R.color.color_statis));
            setText(getContext().getString(R.string.cancel));
        }
    }

    interface StateChangeListener {
        void onStateChanged(boolean isActive);
    }
}
