/*
 * Dialog that shows prize entries in a two-column grid, with a close button that dismisses it.
 * initView builds the grid and an empty adapter. setPrizes then replaces the adapter's data, so it
 * needs initView to have run first.
 */
package com.belvolio.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvolio.adapter.RankPrizeAdapter;
import com.lee.module_base.R;
import com.lee.module_base.api.bean.user.RanksPrizeBean;
import com.lee.module_base.view.dialog.CommonDialog;

import java.util.ArrayList;
import java.util.List;

public class PrizeListDialog extends CommonDialog {
    private ImageView closeButton;
    private RecyclerView prizeList;
    private RankPrizeAdapter prizeAdapter;

    public PrizeListDialog(Context context) {
        super(context);
    }

    public void setPrizes(List<RanksPrizeBean.AwardBeansBean> prizes) {
        prizeAdapter.setNewData(prizes);
    }

    @Override
    protected View createContentView(ViewGroup container) {
        return LayoutInflater.from(getContext()).inflate(R.layout.dialog_prize_list, container, false);
    }

    @Override
    protected void initView() {
        prizeList = findViewById(R.id.room_list);
        closeButton = findViewById(R.id.close);
        TextView noDataText = findViewById(R.id.tv_prize_empty);
        // Two columns per row, and each cell uses the item_rank_prize_grid layout.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
        prizeList.setLayoutManager(gridLayoutManager);
        // The adapter starts with an empty list so the grid is valid before setPrizes supplies
        // data.
        prizeAdapter = new RankPrizeAdapter(R.layout.item_rank_prize_grid, new ArrayList<>());
        prizeList.setAdapter(prizeAdapter);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
