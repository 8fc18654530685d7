/*
 * Constraint layout that inflates the family home header layout into itself on construction and
 * adds nothing beyond that layout's own views.
 */
package com.belvolio.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.lee.module_base.R;

public class FamilyHeadView extends ConstraintLayout {

    public FamilyHeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public FamilyHeadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_family_homehead,this);
    }
}
