package com.belvolio.h.adapter;

import com.belvolio.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lee.module_base.utils.ImageUtil;
import com.lee.module_base.view.BigImageView;

import java.util.List;

public class BigImageAdapter extends BaseQuickAdapter<Object, BaseViewHolder> {

    public BigImageAdapter(int layoutResId, List<Object> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        BigImageView sdvPhoto = helper.getView(R.id.sdv_photo);
        ImageUtil.displayImage(mContext, sdvPhoto, item, R.drawable.default_icon);
        helper.addOnClickListener(new int[]{R.id.sdv_photo});
        helper.addOnLongClickListener(R.id.sdv_photo);
    }

}
