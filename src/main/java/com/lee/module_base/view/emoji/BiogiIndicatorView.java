package com.lee.module_base.view.emoji;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The page dots of the gift biography pages, moved straight to a page.
 */
public class BiogiIndicatorView extends EmojiIndicatorView {

    public BiogiIndicatorView(Context context) {
        super(context);
    }

    public BiogiIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void playTo(int position) {
        light(position);
    }
}
