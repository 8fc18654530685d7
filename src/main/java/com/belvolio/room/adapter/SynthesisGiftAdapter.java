/*
 * Binds synthesis gift rows: each row's goods id is looked up in the static gift table to show its
 * name, image and price, and a marker shows whether the gift can be synthesized. The constructor
 * passes only a layout, so rows come from data handed to the base adapter later.
 */
package com.belvolio.room.adapter;

import android.widget.ImageView;

import com.belvolio.R;
import com.belvolio.cache.StaticResourceManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lee.module_base.api.bean.room.SynthesisGiftBean;
import com.lee.module_base.api.bean.staticbean.GiftItemBean;
import com.lee.module_base.base.request.manager.UrlManager;
import com.lee.module_base.utils.ImageUtil;

public class SynthesisGiftAdapter extends BaseQuickAdapter<SynthesisGiftBean, BaseViewHolder> {
    public SynthesisGiftAdapter(int resId) {
        super(resId);
    }

    @Override
    protected void convert(BaseViewHolder helper, SynthesisGiftBean item) {
        // Rows whose goods id is missing from StaticResourceManager have their gift views
        // cleared.
        GiftItemBean giftItem = StaticResourceManager.getInstance().getGiftItem(item.getGoodsId());
        if (giftItem != null) {
            helper.setText(R.id.tv_gift_name, giftItem.getGiftName());
            String headPath = UrlManager.getRealHeadPath(giftItem.getImage());
            ImageView ivIcon = helper.getView(R.id.iv_gift);

            ImageUtil.displayImage(mContext, ivIcon, headPath, 0);

            // A price of 100 is shown as "x 100", with a space after the x.
            helper.setText(R.id.tv_price, "x " + giftItem.getPrice());
            // setVisible switches between visible and invisible, so the marker keeps its space in
            // the row either way.
            helper.setVisible(R.id.iv_can_synthesis, item.isCanSynthesis());
        } else {
            helper.setText(R.id.tv_gift_name, "");
            helper.setImageDrawable(R.id.iv_gift, null);
            helper.setText(R.id.tv_price, "");
            // Hiding the marker on unknown gifts keeps a recycled row from showing the previous
            // gift's synthesis flag.
            helper.setVisible(R.id.iv_can_synthesis, false);
        }

    }
}
