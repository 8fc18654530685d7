// Stand-in for MarqueeView (com.sunfusheng.marqueeview.MarqueeView): shows a list of texts one
// after another, flipping every 3 s.
package com.sunfusheng.marqueeview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.ViewFlipper;

import java.util.ArrayList;
import java.util.List;

public class MarqueeView extends ViewFlipper {
    private final List<CharSequence> messages = new ArrayList<>();
    private int interval = 3000;

    public MarqueeView(Context context) {
        this(context, null);
    }

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlipInterval(interval);
    }

    public List<? extends CharSequence> getMessages() {
        return messages;
    }

    /** Replaces the texts shown; an empty list clears the view. */
    public void startWithList(List<? extends CharSequence> list) {
        stopFlipping();
        removeAllViews();
        messages.clear();
        if (list != null) {
            messages.addAll(list);
        }
        for (CharSequence text : messages) {
            TextView view = new TextView(getContext());
            view.setText(text);
            view.setSingleLine(true);
            view.setGravity(Gravity.CENTER_VERTICAL);
            addView(view);
        }
        if (messages.size() > 1) {
            startFlipping();
        }
    }
}
