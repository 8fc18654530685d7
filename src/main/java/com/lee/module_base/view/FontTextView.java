/*
 * A plain AppCompatTextView subclass that adds no behaviour: both constructors just pass their
 * arguments on to the parent.
 */
package com.lee.module_base.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The text view of the dialogs' titles.
 */
public class FontTextView extends AppCompatTextView {

    public FontTextView(Context context) {
        super(context);
    }

    public FontTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
