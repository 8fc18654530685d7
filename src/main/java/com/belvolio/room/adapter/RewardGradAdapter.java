/*
 * Binds reward tiers, each shown as an amount range "min-max" beside its reward percentage.
 */
package com.belvolio.room.adapter;

import com.belvolio.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lee.module_base.api.bean.room.RewardGradBean;
import com.lee.module_base.utils.DecimalUtil;

import java.util.List;

public class RewardGradAdapter extends BaseQuickAdapter<RewardGradBean, BaseViewHolder> {


    public RewardGradAdapter(int layoutResId, List<RewardGradBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final RewardGradBean item) {
        // A tier from 10 to 99 reads "10-99".
        String amountGrad = item.getMinNum() + "-" + item.getMaxNum();
        // The percent string is parsed as a fraction and scaled by 100, so "0.05" becomes 5.0 and
        // is then formatted by getNumString2 with "%" added. A non-numeric string makes parseFloat
        // throw.
        String percent = DecimalUtil.getNumString2( Float.parseFloat( item.getPercent()) * 100.0F) + "%";
        helper.setText(R.id.tv_grad,amountGrad);
        helper.setText(R.id.tv_amount,percent);
        // The mark view is hidden on every row.
        helper.setGone(R.id.iv_mark,false);
    }
}
