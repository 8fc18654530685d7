package com.lee.module_base.view.kpswitch.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;

import com.lee.module_base.base.event.SoftKeyboardUpEvent;
import com.lee.module_base.view.kpswitch.widget.KPSwitchPanelLinearLayout;

import org.greenrobot.eventbus.EventBus;

/**
 * Shows and hides the soft keyboard, and follows its height on a screen.
 */
public final class KeyboardUtil {

    private KeyboardUtil() {
    }

    public static void showKeyboard(View view) {
        view.requestFocus();
        InputMethodManager manager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            manager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public static void hideKeyboard(View view) {
        InputMethodManager manager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
        view.clearFocus();
    }

    /**
     * Watches the screen's visible area: when the keyboard comes up its height goes to the panel
     * and a SoftKeyboardUpEvent is posted.
     */
    public static ViewTreeObserver.OnGlobalLayoutListener attach(Activity activity, KPSwitchPanelLinearLayout panel) {
        final View content = activity.findViewById(android.R.id.content);
        ViewTreeObserver.OnGlobalLayoutListener listener = new ViewTreeObserver.OnGlobalLayoutListener() {
            private int lastHeight;

            @Override
            public void onGlobalLayout() {
                Rect visible = new Rect();
                content.getWindowVisibleDisplayFrame(visible);
                int keyboardHeight = content.getRootView().getHeight() - visible.bottom;
                // Less than a fifth of the screen is the navigation bar, not a keyboard.
                if (keyboardHeight > content.getRootView().getHeight() / 5 && keyboardHeight != lastHeight) {
                    lastHeight = keyboardHeight;
                    panel.refreshHeight(keyboardHeight);
                    EventBus.getDefault().post(new SoftKeyboardUpEvent(keyboardHeight));
                } else if (keyboardHeight <= content.getRootView().getHeight() / 5) {
                    lastHeight = 0;
                }
            }
        };
        content.getViewTreeObserver().addOnGlobalLayoutListener(listener);
        return listener;
    }
}
