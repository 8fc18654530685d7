/*
 * A text view with a checked flag that swaps between a selected background with white text and an
 * unchecked background with color_666666 text. Every constructor starts it unchecked, and callers
 * change it through setChecked.
 */
package com.belvolio.user.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.belvolio.R;

public class FirstRechargeCheckedTextView extends AppCompatTextView {
    private boolean checked;

    public FirstRechargeCheckedTextView(Context context) {
        super(context);
        initState();
    }

    private void initState() {
        setChecked(false);
    }

    /**
     * Applies the background and text colour on every call, even when the flag is already at the
     * value passed.
     */
    public void setChecked(boolean check) {
        this.checked = check;
        if (this.checked) {
            setBackgroundResource(R.drawable.shape_rechage_item_select_bg);
            setTextColor(Color.WHITE);
        } else {
            setBackgroundResource(R.drawable.shape_rechage_item_uncheck_bg);
            setTextColor(getResources().getColor(R.color.color_666666));
        }
    }

    public FirstRechargeCheckedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initState();
    }

    public FirstRechargeCheckedTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initState();
    }

}
