/*
 * Empty-state placeholder that inflates layout_empty into itself and exposes its text through
 * setters that return this, so calls can be chained.
 */
package com.belvolio.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belvolio.R;

public class EmptyView extends RelativeLayout {
    private TextView tvText;

    public EmptyView(Context context) {
        super(context);
        initView(context);
    }

    public EmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * setText runs after initView because tvText exists only once the layout has been inflated.
     * Calling it earlier would dereference null.
     */
    public EmptyView(Context context, int resId) {
        super(context);
        initView(context);
        setText(resId);
    }
    public EmptyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        View root = LayoutInflater.from(context).inflate(R.layout.layout_empty, this);
        tvText = root.findViewById(R.id.tv_empty_text);
    }

    public EmptyView setText(int resId) {
        tvText.setText(resId);
        return this;
    }

    public EmptyView setTextColor(int color) {
        tvText.setTextColor(color);
        return this;
    }
}
