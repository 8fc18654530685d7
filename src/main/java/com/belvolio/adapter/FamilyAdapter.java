/*
 * Fills one row per FamilyBean with two images, the family name and its member count. Each image
 * path is resolved to a full URL by UrlManager and loaded by ImageUtil.displayImage with a last
 * argument of 0. BaseQuickAdapter calls convert for each bound position.
 */
package com.belvolio.adapter;

import android.widget.ImageView;

import com.belvolio.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lee.module_base.api.bean.family.FamilyBean;
import com.lee.module_base.base.request.manager.UrlManager;
import com.lee.module_base.utils.ImageUtil;

import java.util.List;

public class FamilyAdapter extends BaseQuickAdapter<FamilyBean, BaseViewHolder> {

    public FamilyAdapter(int layoutResId, List<FamilyBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FamilyBean item) {

        ImageView image = helper.getView(R.id.family_head_image);
        String headUrl = UrlManager.getRealHeadPath(item.getHeadPicUrl());
        ImageUtil.displayImage(mContext,image,headUrl,0);
        ImageView image1 = helper.getView(R.id.head_image1);
        String headUrl1 = UrlManager.getRealHeadPath(item.getFamilyImage());
        ImageUtil.displayImage(mContext,image1,headUrl1,0);

        helper.setText(R.id.tv_family_name,item.getFamilyName());
        // The count is turned into a String so it shows as text; BaseViewHolder's int overload of
        // setText would instead treat a bare int as a string resource id.
        helper.setText(R.id.tv_count,String.valueOf(item.getUserCount()));
    }
}
