/*
 * Binds wheel result entries to rows. Type 1 entries carry their own name, image and price. Every
 * other type is looked up in the static gift table by goods id and shows how many were won instead
 * of a price.
 */
package com.belvolio.room.adapter;

import android.widget.ImageView;

import com.belvolio.R;
import com.belvolio.cache.StaticResourceManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lee.module_base.api.bean.room.LuckyResultBean;
import com.lee.module_base.api.bean.staticbean.GiftItemBean;
import com.lee.module_base.base.request.manager.UrlManager;
import com.lee.module_base.utils.ImageUtil;

import java.util.List;

/**
 * 转盘中奖结果
 */
public class LuckyResultAdapter extends BaseQuickAdapter<LuckyResultBean, BaseViewHolder> {
    public LuckyResultAdapter(int layoutResId, List<LuckyResultBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final LuckyResultBean item) {
        // tv_score shows the price for type 1 entries, but for gifts it shows the win count.
        if (item.getType() == 1) {
            helper.setText(R.id.tv_name, item.getGoodName());
            String headPath = UrlManager.getRealHeadPath(item.getGoodsImage());
            ImageView ivIcon = helper.getView(R.id.iv_gift_icon);

            ImageUtil.displayImage(mContext, ivIcon, headPath, 0);
            helper.setText(R.id.tv_score, String.valueOf(item.getPrice()));
        } else {
            // Every type other than 1, including 0, goes through the static gift table.
            GiftItemBean giftItem = StaticResourceManager.getInstance().getGiftItem(item.getGoods());
            // An unknown goods id clears the row.
            if (giftItem != null) {
                helper.setText(R.id.tv_name, giftItem.getGiftName());
                String headPath = UrlManager.getRealHeadPath(giftItem.getImage());
                ImageView ivIcon = helper.getView(R.id.iv_gift_icon);

                ImageUtil.displayImage(mContext, ivIcon, headPath, 0);
                // A count of 2 is shown as "x2".
                helper.setText(R.id.tv_score, "x" + item.getNum());
            } else {
                helper.setText(R.id.tv_name, "");
                // The icon is cleared as well, so a recycled row does not keep the previous prize
                // image.
                helper.setImageDrawable(R.id.iv_gift_icon, null);
                helper.setText(R.id.tv_score, "");
            }
        }
    }
}
