/*
 * Shows first-recharge packages as checkable price buttons and keeps at most one of them checked.
 * A click clears isChecked on every item in the adapter data, then sets it on the clicked item. It
 * then redraws the whole list so each row reads its flag again in convert. Finally it reports the
 * item to the listener set through setOnItemCheckedListener, if one is set.
 */
package com.belvolio.adapter2;

import android.view.View;

import com.belvolio.user.view.FirstRechargeCheckedTextView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lee.module_base.api.bean.user.FirstRechargeBean;

import java.util.List;

public class FirstRechargeAdapter extends BaseQuickAdapter<FirstRechargeBean, BaseViewHolder> {
    /**
     * May be null; clicks still change the selection but notify no one.
     */
    private OnItemCheckedListener listener;

    public void setOnItemCheckedListener(OnItemCheckedListener listener) {
        this.listener = listener;
    }

    public FirstRechargeAdapter(int layoutResId, List<FirstRechargeBean> data) {
        super(layoutResId, data);
    }

    /**
     * Does nothing when the adapter data is null.
     */
    private void uncheckAll() {
        List<FirstRechargeBean> firsts = getData();
        if (firsts != null) {
            for (FirstRechargeBean first : firsts) {
                first.isChecked = false;
            }
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, FirstRechargeBean item) {
       FirstRechargeCheckedTextView ctv = helper.getView(2131298289);
        // The total gets a yuan-sign prefix, so a total of 6 shows "¥6".
        ctv.setText("¥" + item.getTotal());
        ctv.setChecked(item.isChecked);
        // Single choice: checking one item unchecks all others.
        ctv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                uncheckAll();
                item.isChecked = true;
                notifyDataSetChanged();
                if (listener != null) {
                    listener.onSelected(item);
                }
            }
        });
    }

    public interface OnItemCheckedListener {
        void onSelected(FirstRechargeBean bean);
    }
}
