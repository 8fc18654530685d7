/*
 * Shows each string in the list as the title text of one row, with no click handling.
 */
package com.belvolio.adapter;

import com.belvolio.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class TextAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public TextAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_title,item);
    }
}
