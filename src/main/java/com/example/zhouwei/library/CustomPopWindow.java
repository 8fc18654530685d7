package com.example.zhouwei.library;

import android.content.Context;
import android.view.View;

/**
 * CustomPopwindow's public names (completes the held package) over the held {@link CustomPopup},
 * which does the work: a builder that takes the content view, then a popup shown under an anchor.
 */
public class CustomPopWindow {
    private final CustomPopup popup;

    private CustomPopWindow(CustomPopup popup) {
        this.popup = popup;
    }

    public CustomPopWindow showAsDropDown(View anchor, int xOff, int yOff) {
        popup.showAsDropDown(anchor, xOff, yOff);
        return this;
    }

    public void dissmiss() {
        popup.dismiss();
    }

    public int getHeight() {
        return popup.getHeight();
    }

    public static class PopupWindowBuilder {
        private final CustomPopup.Builder builder;

        public PopupWindowBuilder(Context context) {
            builder = new CustomPopup.Builder(context);
        }

        public PopupWindowBuilder setView(View view) {
            builder.setAnchorView(view);
            return this;
        }

        public PopupWindowBuilder setFocusable(boolean focusable) {
            builder.setFocusable(focusable);
            return this;
        }

        public PopupWindowBuilder setOutsideTouchable(boolean outsideTouchable) {
            builder.setOutsideTouchable(outsideTouchable);
            return this;
        }

        public CustomPopWindow create() {
            return new CustomPopWindow(builder.create());
        }
    }
}
