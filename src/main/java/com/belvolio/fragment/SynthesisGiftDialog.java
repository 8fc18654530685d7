/*
 * Bottom dialog that lists synthesis gifts in a three-column grid and marks each one as craftable
 * or not from the user's symbol counts. initData loads the user's symbols; each symbol update
 * stores and shows the counts for special values 1, 2 and 3, then asks LuckyViewModel for the gift
 * list. Each gift list update is checked against those counts in updateSynthesisState before it is
 * shown. Tapping a gift opens SynthesisGiftDialog2 for that item.
 */
package com.belvolio.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvolio.R;
import com.belvolio.room.adapter.SynthesisGiftAdapter;
import com.belvolio.room.viewmodel.LuckyViewModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lee.module_base.api.bean.room.SynthesisGiftBean;
import com.lee.module_base.api.bean.user.SymbolBean;
import com.lee.module_base.base.fragment.BaseDialogFragment;
import com.lee.module_base.base.manager.UserManager;
import com.lee.module_base.utils.LogUtils;

import java.util.List;

public class SynthesisGiftDialog extends BaseDialogFragment<LuckyViewModel> {

    private RecyclerView recyclerView;
    private SynthesisGiftAdapter adapter;
    /**
     * Holds the most recently opened detail dialog and is replaced on each tap.
     */
    private SynthesisGiftDialog2 giftDialog;

    private TextView firstSymbolText, secondSymbolText, thirdSymbolText;

    /**
     * Counts from the latest symbol update. They stay 0 until an update arrives, and a special
     * value missing from a later update keeps its earlier count.
     */
    private int firstSymbolCount, secondSymbolCount, thirdSymbolCount;

    @Override
    protected int getLayoutId() {
        return R.layout.synthesis_gift_list_dialog;
    }

    @Override
    protected void initViews(View view) {
        view.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SynthesisGiftDialog.this.closeDialog();
            }
        });

        recyclerView = view.findViewById(R.id.rv_synthesis_gift_list);
        firstSymbolText = view.findViewById(R.id.tv_1st_symbol);
        secondSymbolText = view.findViewById(R.id.tv_2nd_symbol);
        thirdSymbolText = view.findViewById(R.id.tv_3rd_symbol);

        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 3);
        recyclerView.setLayoutManager(gridLayoutManager);
        adapter = new SynthesisGiftAdapter(R.layout.rv_synthesis_gift_dia_item);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                SynthesisGiftBean item = (SynthesisGiftBean) adapter.getItem(position);
                giftDialog = SynthesisGiftDialog2.newInstance(item);
                // The detail dialog goes on the activity's fragment manager, so getActivity must
                // be non-null here.
                giftDialog.show(getActivity().getSupportFragmentManager(), "house");
            }
        });
    }

    @Override
    protected void initData() {

        // Gifts are requested inside the symbol observer, so the counts are already set when the
        // gift list is checked; every symbol update also reloads the gifts.
        UserManager.getInstance().loadUserSymbol();
        UserManager.getInstance().symbols.observe(this, new Observer<List<SymbolBean>>() {
            @Override
            public void onChanged(List<SymbolBean> symbolBeans) {
                if (symbolBeans != null) {
                    for (int i = 0, length = symbolBeans.size(); i < length; i++) {
                        if (symbolBeans.get(i).getSpecial() == 1) {
                            firstSymbolText.setText(String.valueOf(symbolBeans.get(i).getNumber()));
                            firstSymbolCount = symbolBeans.get(i).getNumber();
                        }
                        if (symbolBeans.get(i).getSpecial() == 2) {
                            secondSymbolText.setText(String.valueOf(symbolBeans.get(i).getNumber()));
                            secondSymbolCount = symbolBeans.get(i).getNumber();
                        }
                        if (symbolBeans.get(i).getSpecial() == 3) {
                            thirdSymbolText.setText(String.valueOf(symbolBeans.get(i).getNumber()));
                            thirdSymbolCount = symbolBeans.get(i).getNumber();
                        }
                    }
                }
                mViewModel.loadSynthesisGifts();
            }
        });

        mViewModel.synthesisGifts.observe(this, new Observer<List<SynthesisGiftBean>>() {
            @Override
            public void onChanged(List<SynthesisGiftBean> synthesisGiftBeans) {
                if (synthesisGiftBeans != null) {
                    updateSynthesisState(synthesisGiftBeans);
                }
            }
        });
    }

    private void updateSynthesisState(List<SynthesisGiftBean> list) {
        int first = 0, second = 0, third = 0;
        for (int i = 0, size = list.size(); i < size; i++) {
            // Requirements are reset for each gift, so one gift's needs never carry over to the
            // next.
            first = 0; second = 0; third = 0;
            List<SynthesisGiftBean.AttrBeansBean> attrBeans = list.get(i).getAttrBeans();
            // Only gifts with exactly three attributes get requirements. Any other gift keeps 0,
            // 0, 0 and passes whenever the counts are not negative.
            if (attrBeans.size() == 3) {
                for (int i1 = 0; i1 < 3; i1++) {
                    if (attrBeans.get(i1).getSymbolId() == 1) {
                        first = attrBeans.get(i1).getNum();
                    }
                    if (attrBeans.get(i1).getSymbolId() == 2) {
                        second = attrBeans.get(i1).getNum();
                    }
                    if (attrBeans.get(i1).getSymbolId() == 3) {
                        third = attrBeans.get(i1).getNum();
                    }
                }
            }
            // For example, a gift needing 2, 1 and 0 symbols is craftable with counts 3, 1 and 0,
            // but not with counts 1, 1 and 0.
            if (firstSymbolCount >= first
                    && secondSymbolCount >= second
                    && thirdSymbolCount >= third) {
                list.get(i).setCanSynthesis(true);
            } else {
                list.get(i).setCanSynthesis(false);
            }
        }
        // The list is flagged in place and then handed to the adapter.
        adapter.setNewData(list);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        setGravity(Gravity.BOTTOM);
        setBgFloat(0.F);
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtils.i("onDestroy","炼金小屋礼物列表 执行了");
    }
}
