/*
 * Shows one rank board as a paged, pull-to-refresh list in a RecyclerView, where tapping a row
 * opens a profile or a share dialog. Arguments from newInstance are read in processLogic before
 * the view is set up, because periodType decides which of two RankViewModel lists is observed.
 * Every page is fetched through loadData with the shared pageNumber. The observer reads the same
 * field to decide whether to replace the rows or append them. The observers also end the refresh
 * and load-more animations and switch load-more off once a short or missing page arrives.
 */
package com.belvolio.family.feed;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.belvolio.chat.utils.PermissionRequest;
import com.belvolio.databinding.FragmentRanksRichDailyKingBinding;
import com.belvolio.adapter.RankBoardAdapter;
import com.belvolio.dialog.UserRankDialog;
import com.belvolio.viewmodel.RankViewModel;
import com.belvolio.user.activity.UserProfileActivity;
import com.belvolio.util.ScreenshotSaver;
import com.belvolio.widget.EmptyView;
import com.lee.module_base.R;
import com.lee.module_base.api.bean.room.RankBean;
import com.lee.module_base.base.fragment.BaseLazyVMFragment;
import com.lee.module_base.utils.ToastUtils;
import com.lee.module_base.view.LoadingDialog;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Paged rank list. The first page is requested on first visibility, and the onRefresh(RefreshLayout) and onLoadMore(RefreshLayout)
 * overrides below restart or advance the paging.
 */
public class RichDailyKingFragment extends BaseLazyVMFragment<RankViewModel, FragmentRanksRichDailyKingBinding> implements OnRefreshListener,
        com.scwang.smart.refresh.layout.listener.OnLoadMoreListener {
    /**
     * Read from the arguments. 0 observes kingRankPrimary and 1 observes kingRankSecondary; any
     * other value observes neither list, so no rows would appear.
     */
    private int periodType;
    private int rankType;
    /**
     * 1-based page index shared by loadData and the list observers. onLoadMore raises it before
     * the request and onRefresh sets it back to 1.
     */
    private int pageNumber = 1;
    private RankBoardAdapter rankAdapter;
    private EmptyView emptyView;
    /**
     * Built on the first share tap and reused afterwards, bound again to the tapped row each time.
     */
    UserRankDialog sharePosterDialog;
    @Override
    protected void initData() {
    }

    /**
     * Starts the first request; its result arrives through the observers registered in initView.
     */
    @Override
    protected void onFragmentFirstVisible() {
        loadData();
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {

    }

    @Override
    protected int getLayoutId() {
        return com.belvolio.R.layout.fragment_ranks_rich_daily_king;
    }

    /**
     * readArguments must run before initView, since initView branches on periodType to pick the
     * LiveData to observe. Swapped, the field would still be 0 and the primary list would always
     * be observed.
     */
    @Override
    protected void processLogic() {
        readArguments();
        initView();
    }

    /**
     * Passes the current page and both types to the view model. Results come back through
     * kingRankPrimary or kingRankSecondary and loadState, not as a return value.
     */
    private void loadData() {
        mViewModel.loadKingRank(pageNumber, periodType, rankType);
    }

    private void initView() {
        emptyView = new EmptyView(getContext());
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.recyclerView.setLayoutManager(layoutManager);
        rankAdapter = new RankBoardAdapter(com.belvolio.R.layout.item_rank_board);
        binding.recyclerView.setAdapter(rankAdapter);
        binding.refreshLayout.setOnRefreshListener((OnRefreshListener)this);
        binding.refreshLayout.setOnLoadMoreListener((com.scwang.smart.refresh.layout.listener.OnLoadMoreListener) this);
        // iv_action opens the share dialog for the tapped row and iv_head_pic opens that user's
        // profile by id; other child views do nothing.
        rankAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            RankBean.RanksBean item = (RankBean.RanksBean)adapter.getItem(position);
            switch (view.getId()){
                case com.belvolio.R.id.iv_action:
                    showShareDialog(item);
                    break;
                case com.belvolio.R.id.iv_head_pic:
                    UserProfileActivity.Companion.start(getContext(), String.valueOf(item.getUserId()));
                    break;
            }
        });
        if (periodType == 0) {
            mViewModel.kingRankPrimary.observe(this, list -> {
                binding.refreshLayout.finishRefresh();
                binding.refreshLayout.finishLoadMore();
                if (list != null) {
                    // The page size is taken as 20. An empty or shorter page, for example 13 rows,
                    // is treated as the last one and calls setEnableLoadMore(false). onRefresh(RefreshLayout) calls setEnableLoadMore(true) again
                    // when paging restarts.
                    if (list.isEmpty() || list.size() < 20) {
                        binding.refreshLayout.setEnableLoadMore(false);
                    }
                    // pageNumber is read when the result arrives. Page 1 (first load or refresh)
                    // replaces the rows, while page 2 after one onLoadMore is appended with
                    // addData.
                    if (pageNumber == 1) {
                        rankAdapter.setNewData(list);
                    } else {
                        rankAdapter.addData(list);
                    }
                } else {
                    // A null result clears the list and shows the no-data empty view only on page
                    // 1. On later pages the rows already shown stay, and load-more is switched off
                    // either way.
                    if (pageNumber == 1) {
                        emptyView.setText(R.string.msg_no_data);
                        rankAdapter.setNewData(null);
                        rankAdapter.setEmptyView(emptyView);
                    }
                    binding.refreshLayout.setEnableLoadMore(false);
                }
            });
        } else if (periodType == 1) {
            mViewModel.kingRankSecondary.observe(this, list -> {
                binding.refreshLayout.finishRefresh();
                binding.refreshLayout.finishLoadMore();
                if (list != null) {
                    if (list.isEmpty() || list.size() < 20) {
                        binding.refreshLayout.setEnableLoadMore(false);
                    }
                    if (pageNumber == 1) {
                        rankAdapter.setNewData(list);
                    } else {
                        rankAdapter.addData(list);
                    }
                } else {
                    if (pageNumber == 1) {
                        emptyView.setText(R.string.msg_no_data);
                        rankAdapter.setNewData(null);
                        rankAdapter.setEmptyView(emptyView);
                    }
                    binding.refreshLayout.setEnableLoadMore(false);
                }
            });
        }
        // State 2 hides the shared loading dialog and stops both refresh animations; any other
        // value shows the dialog.
        mViewModel.loadState.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                if (integer.intValue() == 2) {
                    LoadingDialog.getInstance(getContext()).dismiss();
                    binding.refreshLayout.finishRefresh();
                    binding.refreshLayout.finishLoadMore();
                } else {
                    LoadingDialog.getInstance(getContext()).show();
                }
            }
        });
    }

    /**
     * The fallbacks 0 and 1 apply only to a missing key. With no bundle at all, both fields keep
     * their field default of 0.
     */
    private void readArguments() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            periodType = arguments.getInt("periodType", 0);
            rankType = arguments.getInt("rankType", 1);
        }
    }

    /**
     * The keys must match those read in readArguments.
     */
    public static RichDailyKingFragment newInstance(int periodType, int rankType) {
        RichDailyKingFragment fragment = new RichDailyKingFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("periodType", periodType);
        bundle.putInt("rankType", rankType);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Advances the page before requesting it, so the observer sees a pageNumber above 1 and
     * appends the result.
     */
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        pageNumber++;
        loadData();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Resets to page 1 and calls setEnableLoadMore(true) before loading, so the response replaces the rows.
        pageNumber = 1;
        binding.refreshLayout.setEnableLoadMore(true);
        loadData();
    }

    /**
     * Binds the reused dialog to the row with both types and shows it, then sets a long-press
     * handler that saves the dialog's root layout as an image.
     */
    private void showShareDialog(RankBean.RanksBean bean){
        if(sharePosterDialog==null){
            sharePosterDialog = new UserRankDialog(getContext());
        }
        sharePosterDialog.bind(bean,periodType,rankType);
        sharePosterDialog.show();
        sharePosterDialog.setLongClickListener(new UserRankDialog.RankLongClickListener() {
            @Override
            public void onImageLongClick(View view) {
                // If write-storage permission is already held, the image is saved at once.
                // Otherwise a permission request is shown, which saves on grant and shows a
                // save-failed toast on error.
                if(EasyPermissions.hasPermissions(getActivity(), "android.permission.WRITE_EXTERNAL_STORAGE")){
                    ScreenshotSaver.saveViewAsImage(sharePosterDialog.getRootLayout(),getActivity());
                }else {
                    PermissionRequest.PermissionBuilder permissionBuilder = PermissionRequest.PermissionBuilder.from(getActivity());
                    permissionBuilder.withPermissions( "android.permission.WRITE_EXTERNAL_STORAGE");
                    permissionBuilder.build().show2(new PermissionRequest.PermissionCallbackAdapter() {
                        @Override
                        public void onPermissionGranted() {
                            ScreenshotSaver.saveViewAsImage(sharePosterDialog.getRootLayout(),getActivity());
                        }
                        @Override
                        public void onPermissionError(Throwable error) {
                            ToastUtils.showShort(R.string.text_save_failed);
                        }
                    });
                }
            }
        });
    }
}
