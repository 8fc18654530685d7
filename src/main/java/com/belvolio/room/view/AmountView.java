/*
 * Number picker made of a minus button, a text field and a plus button, keeping a count between 1
 * and maxNum. Button taps step the count and write it to the field. Typed text is parsed back in
 * afterTextChanged, clamped and reported. Both paths notify the listener with the view and the new
 * amount. Button width, field width, text size and color come from AmountView styled attributes.
 */
package com.belvolio.room.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvolio.R;

/**
 * Description: 选择数量控件
 */
public class AmountView extends LinearLayout implements View.OnClickListener, TextWatcher {
    private ImageView decreaseButton;
    private ImageView increaseButton;
    private TextView amountText;
    /**
     * Starts at 1, the lower bound, and the field's text is not set from this value at
     * construction.
     */
    private int amount = 1;
    /**
     * The upper bound is 999 until setmaxNum changes it, and changing it does not re-clamp the
     * current amount.
     */
    private int maxNum = 999;
    private OnAmountChangeListener listener;


    public interface OnAmountChangeListener {
        void onAmountChanged(View view, int amount);
    }

    public AmountView(Context context) {
        this(context, null);
    }

    public AmountView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_amount, this);
        amountText = findViewById(R.id.et_text);
        decreaseButton = findViewById(R.id.iv_reduce);
        increaseButton = findViewById(R.id.iv_add);

        decreaseButton.setOnClickListener(this);
        increaseButton.setOnClickListener(this);
        amountText.addTextChangedListener(this);

        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.AmountView);
        int btnWidth = typedArray.getDimensionPixelSize(R.styleable.AmountView_btnWidth,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        // The field width defaults to 80 pixels when the attribute is missing.
        int tvWidth = typedArray.getDimensionPixelSize(R.styleable.AmountView_tvWidth, 80);

        // Zero means no size was given, so the text size is left unchanged.
        int tvTextSize = typedArray.getDimensionPixelSize(R.styleable.AmountView_tv_textSize, 0);

        // Without a color attribute, the field's current color is applied again.
        int textColor = typedArray.getColor(R.styleable.AmountView_text_color, amountText.getCurrentTextColor());
        typedArray.recycle();

        // Both buttons share one params object, giving them the same width and full height.
        LinearLayout.LayoutParams btnLayoutParams = new LinearLayout.LayoutParams(btnWidth, ViewGroup.LayoutParams.MATCH_PARENT);
        decreaseButton.setLayoutParams(btnLayoutParams);
        increaseButton.setLayoutParams(btnLayoutParams);
        amountText.setLayoutParams(new LinearLayout.LayoutParams(tvWidth, ViewGroup.LayoutParams.MATCH_PARENT));
        if (tvTextSize != 0)
            amountText.setTextSize(TypedValue.COMPLEX_UNIT_PX, tvTextSize);
        amountText.setTextColor(textColor);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_reduce:
                // At 1 the tap changes nothing. Otherwise setText also fires afterTextChanged,
                // which sees the same value and does not notify, so the only report is the one
                // below.
                if (amount > 1) {
                    amount--;
                    amountText.setText(amount + "");
                }
                break;
            case R.id.iv_add:
                if (amount < maxNum) {
                    amount++;
                    amountText.setText(amount + "");
                }
                break;
        }
        // The listener is called on every button tap, even at a bound where the amount did not
        // change.
        amountText.clearFocus();
        if (listener != null) {
            listener.onAmountChanged(this, amount);
        }
    }


    public void setOnAmountChangeListener(OnAmountChangeListener onAmountChangeListener) {
        this.listener = onAmountChangeListener;
    }

    public void setmaxNum(int maxNum) {
        this.maxNum = maxNum;
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // A cleared field is allowed while typing and leaves the amount unchanged.
        if (s.toString().isEmpty()) {
            return;
        }
        int oldAmount = amount;
        amount = Integer.valueOf(s.toString());
        // Over the limit, for example 1200 with maxNum 999, the text is rewritten to 999. That
        // setText re-enters this method, where 999 differs from the stored 1200, so the listener
        // gets 999.
        if (amount > maxNum) {
            amountText.setText(maxNum + "");
        } else if (amount < 1) {
            amount = 1;
            amountText.setText(amount + "");
            if (listener != null) {
                listener.onAmountChanged(AmountView.this, amount);
            }
        } else if (amount != oldAmount && listener != null) {
            listener.onAmountChanged(AmountView.this, amount);
        }
    }
}
