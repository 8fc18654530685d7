/*
 * An abstract TextView base that gives every instance the typeface loaded from the app asset
 * font/SemiB.ttf. Each of its four constructors applies the font after the parent constructor.
 */
package com.lee.module_base.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public abstract class CustomFontTextView extends TextView {
    public CustomFontTextView(Context context) {
        super(context);
        initView();
    }

    public CustomFontTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public CustomFontTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public CustomFontTextView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    /**
     * Each construction creates a new Typeface from the asset and sets it after the parent
     * constructor, so it replaces any typeface set through XML attributes.
     */
    private void initView() {
        Typeface tf = Typeface.createFromAsset(getContext().getAssets(), "font/SemiB.ttf");
        setTypeface(tf);

    }

}
