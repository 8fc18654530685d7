/*
 * Constraint layout that, once constructed, inflates the family member search layout into itself
 * and looks up its three search icons, filter title and search input.
 */
package com.belvolio.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.lee.module_base.R;

public class FamilySearchMemberView extends ConstraintLayout {

    public FamilySearchMemberView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public FamilySearchMemberView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // Inflating with this view as root attaches the layout's children directly to it, so the
        // findViewById calls that follow can reach them.
        LayoutInflater.from(getContext()).inflate(R.layout.layout_family_searchmember, this);
        ImageView ivSearch1 = findViewById(R.id.iv_search1);
        ImageView ivSearch2 = findViewById(R.id.iv_search2);
        ImageView ivSearch3 = findViewById(R.id.iv_search3);
        TextView tvTitle = findViewById(R.id.tv_filter_title);
        EditText etSearchInput = findViewById(R.id.et_search_input);
    }

}
