/*
 * Shows paged king ranking entries loaded through RankViewModel and opens a user's profile when an
 * entry is tapped. processLogic first reads the arguments, then sets up the grid, the listeners
 * and one LiveData observer; the first request waits for onFragmentFirstVisible. pageNo is shared
 * state: onLoadMore and onRefresh change it before loadData, and the observer reads it when
 * results arrive to decide whether to replace or append.
 */
package com.belvolio.family.feed;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;

import com.belvolio.R;
import com.belvolio.databinding.FragmentRankKingBinding;
import com.belvolio.adapter.RankCountAdapter;
import com.belvolio.viewmodel.RankViewModel;
import com.belvolio.user.activity.UserProfileActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lee.module_base.api.bean.room.RankBean;
import com.lee.module_base.base.fragment.BaseLazyVMFragment;
import com.lee.module_base.utils.LogUtils;
import com.lee.module_base.view.LoadingDialog;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows one page of king ranking entries in a three-column grid. The class is its own OnRefreshListener and OnLoadMoreListener
 * listener: onLoadMore moves to the next page, and onRefresh reloads from page 1.
 */
public class RankKingFragment extends BaseLazyVMFragment<RankViewModel, FragmentRankKingBinding> implements OnRefreshListener, OnLoadMoreListener {

    /**
     * Chooses the LiveData that initView observes: 0 the primary list, 1 the secondary; any other
     * value observes neither. It is read from the arguments, where a missing key gives 0.
     */
    private int periodType;

    /**
     * Passed to loadKingRank. It keeps the value 1 only when there is no arguments bundle, because
     * getInt returns 0 for a missing key.
     */
    private int rankType = 1;


    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_rank_king;
    }

    private RankCountAdapter adapter;
    /**
     * The page that loadData requests. It starts at 1, which the observer treats as a fresh list.
     */
    private int pageNo = 1;

    private void initView() {
        GridLayoutManager manager = new GridLayoutManager(getContext(), 3);
        binding.recyclerView.setLayoutManager(manager);
        adapter = new RankCountAdapter(R.layout.item_rank_count, new ArrayList<>());
        binding.recyclerView.setAdapter(adapter);
        binding.refreshLayout.setOnRefreshListener((OnRefreshListener) this);
        binding.refreshLayout.setOnLoadMoreListener((OnLoadMoreListener) this);
        LogUtils.iTag("mydata", "king periodType:" + periodType);
        // Depends on loadArguments having run first, which processLogic ensures by its call order.
        if (periodType == 0) {
            mViewModel.kingRankPrimary.observe(this, new Observer<List<RankBean.RanksBean>>() {
                @Override
                public void onChanged(List<RankBean.RanksBean> ranksBean) {
                    // Dismisses the dialog that loadData showed and stops both refresh animations
                    // before the null check, so a null result still ends the loading state.
                    LoadingDialog.getInstance(getContext()).dismiss();
                    binding.refreshLayout.finishRefresh();
                    binding.refreshLayout.finishLoadMore();
                    if (ranksBean == null) {
                        return;
                    }
                    // a short page means there is nothing more to load
                    if (ranksBean.isEmpty() || ranksBean.size() < 20) {
                        binding.refreshLayout.setEnableLoadMore(false);
                    }
                    // Example: after a refresh pageNo is 1 and the page replaces the grid; after
                    // one onLoadMore it is 2 and the page is appended.
                    if (pageNo == 1) {
                        adapter.setNewData(ranksBean);
                    } else {
                        adapter.addData(ranksBean);
                    }

                }
            });
        } else if (periodType == 1) {
            mViewModel.kingRankSecondary.observe(this, new Observer<List<RankBean.RanksBean>>() {
                @Override
                public void onChanged(List<RankBean.RanksBean> ranksBean) {
                    LoadingDialog.getInstance(getContext()).dismiss();
                    binding.refreshLayout.finishRefresh();
                    binding.refreshLayout.finishLoadMore();
                    if (ranksBean == null) {
                        return;
                    }
                    // Same page rule as the primary branch: a page of fewer than 20 entries, e.g.
                    // 13, turns load more off until onRefresh turns it back on.
                    if (ranksBean.isEmpty() || ranksBean.size() < 20) {
                        binding.refreshLayout.setEnableLoadMore(false);
                    }
                    if (pageNo == 1) {
                        adapter.setNewData(ranksBean);
                    } else {
                        adapter.addData(ranksBean);
                    }

                }
            });
        }

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseAdapter, View view, int position) {
                RankBean.RanksBean bean = adapter.getItem(position);
                if (bean != null) {
                    // The profile screen takes the user id as a string.
                    UserProfileActivity.Companion.start(getContext(), bean.getUserId() + "");
                }
            }
        });
    }

    @Override
    protected void onFragmentFirstVisible() {
        // The first request waits until the fragment is first shown instead of running in
        // processLogic.
        loadData();
    }

    @Override
    protected void processLogic() {
        // The arguments must be read before initView, because initView picks the observed list by
        // periodType.
        loadArguments();
        initView();
    }


    private void loadArguments() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            periodType = bundle.getInt("periodType");
            rankType = bundle.getInt("rankType");
            periodType = bundle.getInt("periodType");
            bundle.getInt("fromWhere");
        }
    }


    private void loadData() {
        // Shows the loading dialog, which the observers dismiss when a result arrives.
        LoadingDialog.getInstance(getContext()).show();
        mViewModel.loadKingRank(pageNo, periodType, rankType);
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Incremented before loading, so the observer sees a page above 1 and appends.
        pageNo++;
        loadData();
    }


    /**
     * Packs the values into the arguments bundle that loadArguments reads.
     */
    public static RankKingFragment newInstance(int periodType, int rankType, long roomId, int fromWhere) {
        Bundle args = new Bundle();
        args.putInt("periodType", periodType);
        args.putInt("rankType", rankType);
        args.putLong("roomId", roomId);
        args.putInt("fromWhere", fromWhere);
        RankKingFragment fragment = new RankKingFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Goes back to the first page and turns load more on again, since a short page may have
        // turned it off.
        pageNo = 1;
        binding.refreshLayout.setEnableLoadMore(true);
        loadData();
    }
}
