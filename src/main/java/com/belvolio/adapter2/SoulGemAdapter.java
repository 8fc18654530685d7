/*
 * Binds soul gem rows by joining each entry with its gift definition, looked up by goods id in
 * StaticResourceManager. Each row shows days held, time, level frame, the gift name with its
 * level, the gift image and the head image. Rows whose gift is not in the static cache get nothing
 * bound.
 */
package com.belvolio.adapter2;

import android.widget.ImageView;

import com.belvolio.R;
import com.belvolio.cache.StaticResourceManager;
import com.belvolio.room.view.GiftSvgPlay;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lee.module_base.api.bean.staticbean.GiftItemBean;
import com.lee.module_base.api.bean.user.ProfileSoulGemBean;
import com.lee.module_base.base.request.manager.UrlManager;
import com.lee.module_base.utils.DateTimeUtils;
import com.lee.module_base.utils.ImageUtil;

import java.util.Locale;

public class SoulGemAdapter extends BaseQuickAdapter<ProfileSoulGemBean.DataBean, BaseViewHolder> {


    public SoulGemAdapter( int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProfileSoulGemBean.DataBean item) {
        long  versionTime=item.getVersionTime();
        String soulGemTime = DateTimeUtils.getSoulGemTime(versionTime);
        // Whole days since versionTime in milliseconds, counted from 1: 36 hours ago gives 1 + 1 =
        // 2, and earlier the same day gives 1.
        long days = (System.currentTimeMillis() - versionTime) / (1000 * 60 * 60 * 24) + 1;
        GiftItemBean giftItem = StaticResourceManager.getInstance().getGiftItem(item.getGoodsId());
        if (giftItem!=null){
            // Formatted with Locale.US, with the day count passed in as a string.
            helper.setText(R.id.tv_soul_gem_days, String.format(Locale.US , mContext.getString(R.string.user_soul_gem_days), String.valueOf(days)));
            helper.setText(R.id.tv_soul_gem_time, soulGemTime);
            helper.setImageResource(R.id.iv_soul_gem_level, GiftSvgPlay.getLevelFrameRes(item.getLevel()));
            // Name and level are combined as the gift name followed by (LVn), e.g. (LV3).
            helper.setText(R.id.tv_soul_gem_name, giftItem.getGiftName()+"(LV"+item.getLevel()+")");
            ImageView ivGift=helper.getView(R.id.iv_soul_gem_gift);
            ImageView ivHead=helper.getView(R.id.iv_soul_gem_head);
            ImageUtil.displayStaticImage(mContext,ivGift, UrlManager.getRealHeadPath(giftItem.getImage()));
            ImageUtil.displayStaticImage(mContext,ivHead,UrlManager.getRealHeadPath(item.getHeadImageUrl()));
        }

    }
}
