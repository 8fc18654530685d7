/*
 * Binds family-feed gift records to list rows. The sender's avatar, name and time come from the
 * record's user info. The gift picture comes from the static resource cache, keyed by gift id. The
 * count is shown with an "X" prefix, and avatar clicks go to the adapter's child-click listener.
 */
package com.belvolio.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.belvolio.R;
import com.belvolio.cache.StaticResourceManager;
import com.belvolio.util.FamilyUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lee.module_base.api.bean.family.FamilyFeedBean;
import com.lee.module_base.api.bean.staticbean.GiftItemBean;
import com.lee.module_base.base.request.manager.UrlManager;
import com.lee.module_base.utils.DateTimeUtils;
import com.lee.module_base.utils.ImageUtil;

import java.util.List;

public class FamilyGiftAdapter extends BaseQuickAdapter<FamilyFeedBean.ReplayBeansBean, BaseViewHolder> {
    public FamilyGiftAdapter(int layoutResId, List<FamilyFeedBean.ReplayBeansBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FamilyFeedBean.ReplayBeansBean item) {
        ImageView ivHead = helper.getView(R.id.iv_head);
        TextView tvName = helper.getView(R.id.tv_user_name);
        TextView tvTime = helper.getView(R.id.tv_time);
        TextView tvGiftNum = helper.getView(R.id.tv_gift_num);
        ImageView ivGift = helper.getView(R.id.iv_gift);

        // When the record has no user info, the avatar, name and time views are left as they were
        // and no avatar click is registered for this bind.
        FamilyFeedBean.ReplayBeansBean.UserInfoBeanBean userInfoBeanBean =  item.getInfoBean();
        if(userInfoBeanBean != null){
            String headPic = UrlManager.getRealHeadPath(userInfoBeanBean.getHeadPicUrl());
            ImageUtil.displayImage(mContext,ivHead,headPic,0);
            helper.addOnClickListener(new int[]{R.id.iv_head});
            tvName.setText(userInfoBeanBean.getNickName());
            // The colour is chosen by FamilyUtils from the record's user type, not from the user
            // info bean.
            tvName.setTextColor(FamilyUtils.getUserTypeColor(item.getUserType()));
            tvTime.setText(DateTimeUtils.getFamilyTime(item.getCreateTime()));
        }

        // An id that is not in the static resource cache clears the gift image.
        GiftItemBean giftItemBean = StaticResourceManager.getInstance().getGiftItem(item.getGiftId());
        if(giftItemBean != null){
            String giftPic = UrlManager.getRealHeadPath(giftItemBean.getImage());
            ImageUtil.displayImage(mContext, ivGift, giftPic,0);
        } else {
            ivGift.setImageDrawable(null);
        }

        // A gift count of 3 is shown as "X3".
        tvGiftNum.setText("X"+item.getGiftNum());

    }
}
