/*
 * An edit text that reports the hardware back key to an optional listener before the input method
 * handles it, and still lets the input method act on the key.
 */
package com.lee.module_base.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.TextView;

@SuppressLint("AppCompatCustomView")
public class BackEditText extends MsgEditText {
    /**
     * Single listener slot: setBackListener replaces any earlier listener, and null turns
     * reporting off.
     */
    private BackListener listener;

    public BackEditText(Context context) {
        super(context);
    }

    public BackEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BackEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Only the key-up half of a press is reported, so one press calls back once.
                if (listener != null && event.getAction() == KeyEvent.ACTION_UP) {
                    listener.back(this);
                }
                // Returning false leaves the event unconsumed, so the keyboard still closes as
                // usual after the listener runs.
                return false;
        }
        return false;
    }

    public void setBackListener(BackListener l) {
        listener = l;
    }
    public interface BackListener {
        void back(TextView msgEditText);
    }
}
