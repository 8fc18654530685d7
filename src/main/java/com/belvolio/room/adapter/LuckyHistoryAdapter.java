/*
 * Binds wheel prize history records to rows. Each record's goods id is looked up in the static
 * gift table to get its name, the creation time is formatted as a date, and the quantity is shown
 * with an X prefix.
 */
package com.belvolio.room.adapter;

import com.belvolio.R;
import com.belvolio.cache.StaticResourceManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lee.module_base.api.bean.room.LuckyHistoryBean;
import com.lee.module_base.api.bean.staticbean.GiftItemBean;
import com.lee.module_base.utils.DateTimeUtils;

import java.util.List;

/**
 * 转盘中奖记录
 */
public class LuckyHistoryAdapter extends BaseQuickAdapter<LuckyHistoryBean, BaseViewHolder> {
    public LuckyHistoryAdapter(int layoutResId, List<LuckyHistoryBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final LuckyHistoryBean item) {
        // Records whose goods id is missing from StaticResourceManager have the row's views
        // cleared.
        GiftItemBean giftItem = StaticResourceManager.getInstance().getGiftItem(item.getGoodsId());
        if (giftItem != null) {
            // createTime is read as epoch milliseconds and formatted with the pattern from
            // getYYYY_MM_DD3.
            helper.setText(R.id.tv_time, DateTimeUtils.millis2String(item.getCreateTime(),DateTimeUtils.getYYYY_MM_DD3()));
            helper.setText(R.id.tv_name, giftItem.getGiftName());
            // A goods count of 3 is shown as "X3".
            helper.setText(R.id.tv_num, "X" + item.getGoodsNum());
        } else {
            // Clearing all three views keeps a recycled row from showing the previous record's
            // time, name and count.
            helper.setText(R.id.tv_time, "");
            helper.setText(R.id.tv_name, "");
            helper.setText(R.id.tv_num, "");
        }
    }
}
