package com.belvolio.h.adapter;

import com.belvolio.R;
import com.chad.library.a.a.b;
import com.chad.library.a.a.d_2;
import com.lee.module_base.utils.ImageUtil;
import com.lee.module_base.view.BigImageView;

import java.util.List;

public class BigImageAdapter extends b<Object, d_2> {

    public BigImageAdapter(int layoutResId, List<Object> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(d_2 helper, Object item) {
        BigImageView sdvPhoto = (BigImageView) helper.a(R.id.sdv_photo);
        ImageUtil.displayImage(mContext, sdvPhoto, item, R.drawable.default_icon);
        helper.a(new int[]{R.id.sdv_photo});
        helper.b(R.id.sdv_photo);
    }

}
