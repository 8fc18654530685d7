/*
 * Shows a top-anchored dialog that lists history entries of one type, loaded through
 * LuckyViewModel. newInstance stores the type in the arguments. initViews builds the list,
 * installs the adapter and reads the type back, and initData then requests history for that type
 * and observes the view model's history value. Each non-null list is filtered and handed to the
 * adapter. initData uses historyType, so it depends on initViews having read the arguments first.
 */
package com.belvolio.audio.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvolio.R;
import com.belvolio.room.adapter.LuckyHistoryAdapter;
import com.belvolio.room.viewmodel.LuckyViewModel;
import com.lee.module_base.api.bean.room.LuckyHistoryBean;
import com.lee.module_base.base.fragment.BaseDialogFragment;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class LuckyHistoryDialog extends BaseDialogFragment<LuckyViewModel> {

    private RecyclerView historyList;
    private LuckyHistoryAdapter historyAdapter;
    private ImageView closeButton;
    private int historyType;
    private Bundle arguments;

    /**
     * The type goes into the arguments bundle under the key "type", so it survives the fragment
     * being recreated by the system.
     */
    public static LuckyHistoryDialog newInstance(int type) {
        LuckyHistoryDialog dialog = new LuckyHistoryDialog();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        dialog.setArguments(bundle);
        return dialog;
    }


    private void setHistoryData(List<LuckyHistoryBean> data){

        historyAdapter.setNewData(data);

    }

    @Override
    protected void initData() {
        // historyType is 0 when the dialog was built without arguments or without the "type" key.
        // The first argument 0 is passed unchanged.
        mViewModel.loadLuckyHistory(0, historyType);
        mViewModel.history.observe(this, new Observer<List<LuckyHistoryBean>>() {
            @Override
            public void onChanged(List<LuckyHistoryBean> luckyHistoryBeans) {
                // A null value, including the one set in onDestroy, is ignored, so the adapter
                // keeps whatever it last showed.
                if (luckyHistoryBeans!=null){
                    // entries of goods type 10 are left out of the list
                    Iterator<LuckyHistoryBean> iterator = luckyHistoryBeans.iterator();
                    while (iterator.hasNext()) {
                        // Removal goes through the iterator so the list can be changed while it is
                        // being walked. The list the view model delivered is changed in place.
                        if (iterator.next().getGoodsType() == 10) {
                            iterator.remove();
                        }
                    }
                    setHistoryData(luckyHistoryBeans);
                }
            }
        });
    }

    @Override
    protected void initViews(View view) {
        historyList = view.findViewById(R.id.history_list);
        LinearLayoutManager gridLayoutManager = new LinearLayoutManager(getContext());
        historyList.setLayoutManager(gridLayoutManager);
        // The adapter starts with an empty list, so it already exists when the first history value
        // arrives.
        historyAdapter = new LuckyHistoryAdapter(R.layout.lucky_history_item_layout, new ArrayList<>());
        historyList.setAdapter(historyAdapter);
        closeButton = view.findViewById(R.id.lucky_history_close);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        arguments = getArguments();
        if (arguments != null) {
            historyType = arguments.getInt("type");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.lucky_history_dialog_layout;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Anchors the dialog to the top of the screen. The gravity is set before
        // super.onCreateDialog builds the dialog.
        setGravity(Gravity.TOP);
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // LiveData hands its latest value to observers that register later. Resetting it to null
        // means a later observer of the same view model gets null, which onChanged ignores, rather
        // than this list.
        mViewModel.history.setValue((List<LuckyHistoryBean>) null);
    }
}
