package com.lee.module_base.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * The pager of tabbed screens. Pages are laid out in the pager's own order, so with a
 * right-to-left language the tab indicator (which mirrors) and the pages stay in step by index.
 */
public class RtlViewPager extends ViewPager {

    public RtlViewPager(Context context) {
        super(context);
    }

    public RtlViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
