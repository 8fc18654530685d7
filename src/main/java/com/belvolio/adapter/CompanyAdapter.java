/*
 * Binds each CompanyBean in the list to one row. BaseQuickAdapter calls convert for every bound
 * position. The row's head picture path is first resolved to a full URL by UrlManager, and
 * birthday plus sex go together to a SexAgeView.
 */
package com.belvolio.adapter;

import android.widget.ImageView;

import com.belvolio.R;
import com.belvolio.widget.SexAgeView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lee.module_base.api.bean.room.CompanyBean;
import com.lee.module_base.base.request.manager.UrlManager;
import com.lee.module_base.utils.ImageUtil;

import java.util.List;

public class CompanyAdapter extends BaseQuickAdapter<CompanyBean, BaseViewHolder> {
    /**
     * The layout passed here must define head_image, tv_nickname, sav_sex_age and tv_title,
     * because convert looks up each of them by id.
     */
    public CompanyAdapter(int layoutResId, List<CompanyBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CompanyBean item) {
        ImageView headImage = helper.getView(R.id.head_image);
        String headUrl = UrlManager.getRealHeadPath(item.getHeadPicUrl());
        ImageUtil.displayStaticImage(mContext,headImage,headUrl);

        helper.setText(R.id.tv_nickname, item.getNickName());

        SexAgeView sexAgeView = helper.getView(R.id.sav_sex_age);
        sexAgeView.bindAgeSex(item.getBirthday(),item.getSex());

        helper.setText(R.id.tv_title, item.getRoomTitle());

    }
}
