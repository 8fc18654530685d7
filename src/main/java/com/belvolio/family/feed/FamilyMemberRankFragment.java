/*
 * Shows one family's member ranking in a pull-to-refresh list. newInstance stores the arguments
 * and initData reads them back. processLogic builds the list and subscribes to one of two
 * view-model lists, chosen by periodType. The first time the page is seen it starts a refresh,
 * whose callback asks the view model to load the ranking for the stored family. Each result ends
 * the refresh and either fills the adapter or shows the empty state. Tapping a row's head picture
 * opens that user's profile.
 */
package com.belvolio.family.feed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.belvolio.R;
import com.belvolio.cache.PageStatusHelper;
import com.belvolio.databinding.FragmentMemberTorviLinBinding;
import com.belvolio.adapter.RankMedalAdapter;
import com.belvolio.viewmodel.FamilyViewModel;
import com.belvolio.user.activity.UserProfileActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lee.module_base.api.bean.family.FamilyBean;
import com.lee.module_base.api.bean.room.RankBean;
import com.lee.module_base.base.fragment.BaseLazyVMFragment;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Ranks the members of one family. The refresh callback onRefresh(RefreshLayout) asks the view model for data, and
 * memberRank results fill the list.
 */
public class FamilyMemberRankFragment extends BaseLazyVMFragment<FamilyViewModel, FragmentMemberTorviLinBinding> implements OnRefreshListener, BaseQuickAdapter.OnItemChildClickListener {

    /**
     * Zero picks memberRank for observation and any other value picks secondMemberRank; it is also
     * passed unchanged to loadMemberRank.
     */
    private int periodType;
    /**
     * Passed unchanged to loadMemberRank and not read anywhere else here.
     */
    private int rankType;
    private RankMedalAdapter memberAdapter;
    /**
     * Stays null when no arguments were given or the "data" entry is missing, and then refreshes
     * send no request.
     */
    private FamilyBean family;
    private PageStatusHelper emptyStateHelper;


    /**
     * The keys written here must match the ones read in initData, or the fields keep their
     * defaults (0 and null).
     */
    public static FamilyMemberRankFragment newInstance(int periodType, int rankType, FamilyBean family) {
        Bundle args = new Bundle();
        args.putInt("periodType", periodType);
        args.putInt("rankType", rankType);
        args.putSerializable("data", family);
        FamilyMemberRankFragment fragment = new FamilyMemberRankFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {

    }

    private void initView() {
        emptyStateHelper = new PageStatusHelper(binding.getRoot());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.recyclerView.setLayoutManager(linearLayoutManager);
        List<RankBean.RanksBean> list = new ArrayList<>();
        memberAdapter = new RankMedalAdapter(R.layout.item_family_member_rank, list);
        ViewGroup rootView = (ViewGroup) binding.getRoot();
        // The footer is inflated against the root only to get layout params, without attaching it,
        // because addFooterView places it at the end of the list.
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.layout_family_member_rank_footer, rootView, false);
        memberAdapter.addFooterView(inflate);
        binding.recyclerView.setAdapter(memberAdapter);
        binding.refreshLayout.setOnRefreshListener(this);
        // Only pull-to-refresh is offered, since each load replaces the whole list rather than
        // adding a page to it.
        binding.refreshLayout.setEnableLoadMore(false);
        memberAdapter.setOnItemChildClickListener(this);
    }

    @Override
    protected void initData() {
        if (null != getArguments()) {
            periodType = getArguments().getInt("periodType");
            rankType = getArguments().getInt("rankType");
            family = (FamilyBean) getArguments().getSerializable("data");
        }
    }

    @Override
    protected void onFragmentFirstVisible() {
        // autoRefresh drives the onRefresh callback, so the first load happens when the page is
        // first seen and not when it is created.
        binding.refreshLayout.autoRefresh();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        RankBean.RanksBean item = memberAdapter.getItem(position);
        // Only the head picture opens a profile; clicks on any other child view of the row do
        // nothing.
        if (view.getId() == R.id.iv_head_pic) {
            UserProfileActivity.Companion.start(getContext(), String.valueOf(item.getUserId()));
        }
    }

    @Override
    protected void processLogic() {
        // initView must run first because the observer uses memberAdapter and emptyStateHelper,
        // which it creates. periodType must already be set by initData, because the list to
        // observe is chosen once, here.
        initView();
        // The day and week pages share the view model, so each observes its own period's list.
        (periodType == 0 ? mViewModel.memberRank : mViewModel.secondMemberRank).observe(this, list -> {
            binding.refreshLayout.finishRefresh();
            // An empty or null result shows the empty state and clears the rows already shown; a
            // list hides the empty state and replaces them.
            if (list == null || list.size() == 0) {
                emptyStateHelper.showEmpty();
                memberAdapter.setNewData(null);
            } else {
                emptyStateHelper.hideAll();
                memberAdapter.setNewData(list);
            }
            binding.refreshLayout.finishRefresh();
            binding.refreshLayout.finishLoadMore();
        });

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_member_rank_family;
    }


    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Without a family no request is made, so the observer gets no new value from this
        // refresh.
        if (null != family) {
            mViewModel.loadMemberRank(periodType, rankType, family.getFamily());
        }
    }
}
