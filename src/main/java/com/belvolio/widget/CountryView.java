/*
 * Inflates the view_country layout into this LinearLayout and shows a country label in a text
 * color taken from the CountryView styleable, white by default. setColor can change that color
 * later.
 */
package com.belvolio.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvolio.R;

public class CountryView extends LinearLayout {
    private TextView tvCountry;
    private int textColor;

    public CountryView(Context context) {
        super(context);
        initView(context);
    }

    public CountryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.CountryView);
        // Index 0 of the CountryView styleable supplies the color. It must be read before
        // initView, which applies textColor straight away. The one-argument constructor reads no
        // attributes, so textColor stays 0 there.
        textColor = array.getColor(0, Color.WHITE);
        array.recycle();
        initView(context);
    }

    public CountryView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.CountryView);
        textColor = array.getColor(0, Color.WHITE);
        boolean center = array.getBoolean(2, true);
        array.recycle();
        initView(context);
    }

    public void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_country, this);
        ImageView ivFlag = view.findViewById(R.id.iv_flag);

        tvCountry = view.findViewById(R.id.tv_country);
        tvCountry.setTextColor(textColor);
    }

    public void setColor(int color){
        tvCountry.setTextColor(color);
    }

    /**
     * Null data leaves the old text in place but still hides the label, because TextUtils.isEmpty
     * treats null as empty. An empty string sets "" and also hides it.
     */
    public void setData(String data) {
        if (tvCountry != null && data != null) {
            tvCountry.setText(data);
        }

        if (TextUtils.isEmpty(data)) {
            tvCountry.setVisibility(GONE);
        } else {
            tvCountry.setVisibility(VISIBLE);
        }
    }
}
