/*
 * Lists withdrawal requests with amount, apply time, diamonds spent and a state label chosen from
 * the request's handler value. Only requests still in the initial state are checked and clickable,
 * offering cancellation. updateWithdrawal swaps in a changed request by matching its id.
 */
package com.belvolio.adapter2;

import com.belvolio.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lee.module_base.api.bean.user.WithdrawalListBean;
import com.lee.module_base.utils.DateTimeUtils;

import java.util.List;

public class WithdrawalAdapter extends BaseQuickAdapter<WithdrawalListBean, BaseViewHolder> {

    public WithdrawalAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, WithdrawalListBean item) {
        // The text reads "withdraw <money> yuan", and the diamond count below is shown with a
        // minus sign.
        helper.setText(R.id.tv_withdrawal_diamond, "提现"+item.getMoney()+"元");
        helper.setText(R.id.tv_withdrawal_time, DateTimeUtils.millis2String(item.getApplyTime()));
        helper.setText(R.id.tv_withdrawal_diamond_amount, "-"+item.getDiamond());
        int handler = item.getHandler();
        // setChecked is true only for the INIT state and false for every other handler value.
        helper.setChecked(R.id.tv_withdrawal_state, handler == WithdrawalListBean.INIT);

        String state = "";
        // The initial state shows a cancel-withdrawal label and is the only case that registers a
        // click; the other states read approved, rejected, cancelled and paid. An unknown handler
        // value leaves the text empty.
        switch (handler) {
            case WithdrawalListBean.INIT: {
                helper.addOnClickListener(R.id.tv_withdrawal_state);
                state = "取消提现";
                break;
            }
            case WithdrawalListBean.AGREE: {
                state = "审核通过";
                break;
            }
            case WithdrawalListBean.REFUSE: {
                state = "已拒绝";
                break;
            }
            case WithdrawalListBean.CANCEL: {
                state = "已取消";
                break;
            }
            case WithdrawalListBean.DONE: {
                state = "已打款";
                break;
            }
        }
        helper.setText(R.id.tv_withdrawal_state, state);

    }

    /**
     * Replaces the first row whose id matches; with no match, the list is left unchanged.
     */
    public void updateWithdrawal(WithdrawalListBean item) {
        List<WithdrawalListBean> data = getData();
        for(int i = 0; i < data.size(); ++i) {
            WithdrawalListBean withdrawalListBean = data.get(i);
            if(withdrawalListBean.getId() == item.getId()) {
                setData(i, item);
                break;
            }
        }
    }
}
