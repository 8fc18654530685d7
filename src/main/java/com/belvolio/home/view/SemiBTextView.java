package com.belvolio.home.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text view in semi-bold: the fake-bold stroke of the paint over the typeface given.
 */
public class SemiBTextView extends AppCompatTextView {
    public SemiBTextView(Context context) {
        this(context, null);
    }

    public SemiBTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeface(getTypeface(), Typeface.NORMAL);
        getPaint().setFakeBoldText(true);
    }
}
