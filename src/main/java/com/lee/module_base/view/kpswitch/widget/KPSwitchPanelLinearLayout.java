package com.lee.module_base.view.kpswitch.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * The panel (emoji and the like) shown in place of the soft keyboard, as tall as the keyboard
 * last was.
 */
public class KPSwitchPanelLinearLayout extends LinearLayout {

    public KPSwitchPanelLinearLayout(Context context) {
        super(context);
    }

    public KPSwitchPanelLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Takes the keyboard's height, so switching between the two does not move the screen. */
    public void refreshHeight(int keyboardHeight) {
        ViewGroup.LayoutParams params = getLayoutParams();
        if (params != null && params.height != keyboardHeight) {
            params.height = keyboardHeight;
            setLayoutParams(params);
        }
    }
}
