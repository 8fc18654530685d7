/*
 * A constraint-layout header built only by inflating one layout resource into itself. All three
 * constructors run the same inflation, so code-built and XML-built instances look the same.
 */
package com.belvolio.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.lee.module_base.R;

public class RanksHeadView extends ConstraintLayout {
    public RanksHeadView(Context context) {
        super(context);
        initView();
    }

    public RanksHeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public RanksHeadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_ranks_head, this);
    }
}
