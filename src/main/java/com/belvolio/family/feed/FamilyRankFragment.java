/*
 * Shows a ranking of families for one period and rank type. Data is requested as soon as
 * processLogic runs, not when the page first becomes visible. initData reads the two arguments
 * written by newInstance. processLogic builds the list, subscribes to rankList when periodType is
 * 0 or secondRankList otherwise, and then asks the view model to load. Tapping a row opens that
 * family's page.
 */
package com.belvolio.family.feed;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.belvolio.R;
import com.belvolio.cache.PageStatusHelper;
import com.belvolio.databinding.FragmentTorviLinBinding;
import com.belvolio.adapter.FamilyRankAdapter;
import com.belvolio.viewmodel.FamilyViewModel;
import com.belvolio.home.activity.FamilyActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lee.module_base.api.bean.family.FamilyBean;
import com.lee.module_base.api.bean.family.FamilyRankBean;
import com.lee.module_base.base.fragment.BaseVMFragment;
import com.lee.module_base.utils.LogUtils;

import java.util.ArrayList;

public class FamilyRankFragment extends BaseVMFragment<FamilyViewModel, FragmentTorviLinBinding> implements BaseQuickAdapter.OnItemClickListener  {
    private FamilyRankAdapter adapter;
    private int periodType;
    private int rankType;
    private PageStatusHelper emptyStateHelper;

    public static FamilyRankFragment newInstance(int periodType, int rankType) {

        Bundle args = new Bundle();
        args.putInt("periodType", periodType);
        args.putInt("rankType", rankType);
        FamilyRankFragment fragment = new FamilyRankFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void initView() {
        LogUtils.iTag("mydata","rootView:"+ binding.getRoot());
        emptyStateHelper = new PageStatusHelper(binding.getRoot());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.recyclerView.setLayoutManager(linearLayoutManager);
        // The adapter starts with an empty list and is filled only when the observed list delivers
        // a non-empty result.
        adapter = new FamilyRankAdapter(new ArrayList<>());
        binding.recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_rank_family;
    }


    @Override
    protected void initData() {
        if (null != getArguments()) {
            periodType = getArguments().getInt("periodType");
            rankType = getArguments().getInt("rankType");
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter quickAdapter, View view, int position) {
        FamilyRankBean item = adapter.getItem(position);
        FamilyBean family = new FamilyBean();
        // Only the id is set on the new FamilyBean, so FamilyActivity gets no other family fields
        // from this screen.
        family.setFamily(item.getFamilyId());
        FamilyActivity.start(getContext(), family);
    }

    @Override
    protected void processLogic() {
        initView();

        // The list is chosen once, here, so periodType must already have been read by initData; 0
        // picks rankList and any other value picks secondRankList.
        if (periodType == 0) {
            mViewModel.rankList.observe(this, list -> {
                // A null or empty result shows the empty state, and only a non-empty list is
                // handed to the adapter.
                if (list == null || list.size() == 0) {
                    emptyStateHelper.showEmpty();
                } else {
                    adapter.setNewData(list);
                }
            });
        }else {
            mViewModel.secondRankList.observe(this, list -> {
                if (list == null || list.size() == 0) {
                    emptyStateHelper.showEmpty();
                } else {
                    adapter.setNewData(list);
                }
            });
        }
        // The request is sent after the observer is attached, with both arguments passed through
        // unchanged.
        mViewModel.loadRanks(periodType, rankType);
    }
}
