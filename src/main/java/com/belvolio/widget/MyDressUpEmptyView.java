/*
 * Empty-state view for the dress-up list that inflates layout_mydres_empty into itself. It offers
 * no setters, so its text and look come only from that layout.
 */
package com.belvolio.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belvolio.R;

public class MyDressUpEmptyView extends RelativeLayout {

    public MyDressUpEmptyView(Context context) {
        super(context);
        initView(context);
    }

    public MyDressUpEmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public MyDressUpEmptyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        View root = LayoutInflater.from(context).inflate(R.layout.layout_mydres_empty, this);
        TextView tvText = root.findViewById(R.id.tv_empty_text);
    }
}
