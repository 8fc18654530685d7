package com.lee.module_base.view.kpswitch.util;

import android.view.View;

/**
 * Lets a button switch between the soft keyboard and a panel in its place, never both.
 */
public final class KPSwitchConflictUtil {

    public interface SwitchClickListener {
        /** After a switch: isShowPanel tells whether the panel (true) or the keyboard shows. */
        void onClickSwitch(View switchView, boolean isShowPanel);
    }

    private KPSwitchConflictUtil() {
    }

    /**
     * A click on switchView shows the panel and hides the keyboard, or, with the panel shown,
     * brings the keyboard back on focusView.
     */
    public static void attach(final View panelLayout, final View switchView, final View focusView,
                              final SwitchClickListener listener) {
        switchView.setOnClickListener(v -> {
            boolean showPanel = panelLayout.getVisibility() != View.VISIBLE;
            if (showPanel) {
                KeyboardUtil.hideKeyboard(focusView);
                panelLayout.setVisibility(View.VISIBLE);
            } else {
                panelLayout.setVisibility(View.GONE);
                KeyboardUtil.showKeyboard(focusView);
            }
            if (listener != null) {
                listener.onClickSwitch(v, showPanel);
            }
        });
    }

    public static void hidePanelAndKeyboard(View panelLayout) {
        panelLayout.setVisibility(View.GONE);
        View focus = panelLayout.getRootView().findFocus();
        if (focus != null) {
            KeyboardUtil.hideKeyboard(focus);
        }
    }
}
