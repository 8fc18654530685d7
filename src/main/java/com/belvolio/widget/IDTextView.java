/*
 * Shows the display form of an ID, produced by AppUtils.getID, in a NikeNameTextView. Its style is
 * applied later through a posted Runnable.
 */
package com.belvolio.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.lee.module_base.utils.AppUtils;

public class IDTextView extends NikeNameTextView {

    public IDTextView(Context context) {
        super(context);
    }

    public IDTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IDTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void showId(String sourceId, String idBorder) {
        if (sourceId == null) {
            return;
        }
        String id = sourceId;
        String showId = AppUtils.getID(id);
        setText(showId);
        // The style runs on a later pass of the view's message queue, after setText. The length
        // check uses the raw sourceId: "123456" (6 characters) gets style 6 with a fixed colour
        // list, and anything with 7 or more characters gets style 1 with idBorder.
        post(new Runnable() {
            @Override
            public void run() {
                if (sourceId.length() < 7) {
                    applyStyle(6, "#FB92FF,#FFF177,#66F8FF");
                } else {
                    applyStyle(1, idBorder);
                }
            }
        });
    }

}
