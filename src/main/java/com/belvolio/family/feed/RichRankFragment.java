/*
 * Shows one period of a paged rank list with pull-to-refresh, load-more and a detail dialog that
 * can be saved as an image. processLogic reads periodType and rankType and wires the adapter and
 * both refresh listeners. It observes kingRankPrimary for periodType 0 or kingRankSecondary for 1,
 * and loadState for the loading dialog. loadPage requests the current page from the view model,
 * and each list result either replaces the rows on page 1 or appends to them, then turns load-more
 * off once the data ends. The refresh and load-more callbacks only change pageIndex before calling
 * loadPage.
 */
package com.belvolio.family.feed;

import android.Manifest;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvolio.chat.utils.PermissionRequest;
import com.belvolio.databinding.FragmentRanksRichDailyKingBinding;
import com.belvolio.adapter.RankAdapter;
import com.belvolio.dialog.RankDetailDialog;
import com.belvolio.viewmodel.RankViewModel;
import com.belvolio.user.activity.UserProfileActivity;
import com.belvolio.util.ScreenshotSaver;
import com.belvolio.widget.EmptyView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lee.module_base.R;
import com.lee.module_base.api.bean.room.RankBean;
import com.lee.module_base.base.fragment.BaseLazyVMFragment;
import com.lee.module_base.utils.ToastUtils;
import com.lee.module_base.view.LoadingDialog;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

/**
 * A paged rank list. pageIndex starts at 1, the onRefresh(RefreshLayout) override resets it to 1, and onLoadMore(RefreshLayout)
 * increments it.
 */
public class RichRankFragment extends BaseLazyVMFragment<RankViewModel, FragmentRanksRichDailyKingBinding>
        implements OnRefreshListener, OnLoadMoreListener {

    /**
     * Passed unchanged to loadKingRankCp; it is 17 when the Bundle lacks the key.
     */
    private int rankType;
    /**
     * 0 follows kingRankPrimary and 1 kingRankSecondary, and other values register no list
     * observer; the value is also passed to the detail dialog.
     */
    private int periodType;
    private int pageIndex = 1;
    private RankAdapter adapter;
    /**
     * Created on first use and rebound to each row that is shown.
     */
    private RankDetailDialog detailDialog;
    private EmptyView emptyView;

    @Override
    protected void onFragmentFirstVisible() {
        // The first load uses the initial pageIndex of 1, so its result replaces the list.
        loadPage();
    }

    @Override
    protected void onFragmentVisibleChange(boolean b) {

    }

    @Override
    protected int getLayoutId() {
        return com.belvolio.R.layout.fragment_ranks_rich_daily_king;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void processLogic() {
        // With no arguments both fields stay 0, so rankType is 0 rather than the 17 fallback.
        if(getArguments() != null) {
            periodType = getArguments().getInt("periodType", 0);
            rankType = getArguments().getInt("rankType", 17);
        }
        emptyView = new EmptyView(getContext());

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);

        binding.rankList.setLayoutManager(linearLayoutManager);
        adapter = new RankAdapter(com.belvolio.R.layout.item_rank_rich_daily_king);
        binding.rankList.setAdapter(adapter);

        // The casts pick the overload for each interface, since this class implements both OnRefreshListener and
        // OnLoadMoreListener.
        binding.refreshLayout.setOnRefreshListener((OnRefreshListener) this);
        binding.refreshLayout.setOnLoadMoreListener((OnLoadMoreListener) this);

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the right-arrow child opens the detail dialog, for the row at the clicked
                // position.
                RankBean.RanksBean rank = (RankBean.RanksBean)adapter.getItem(position);
                if (view.getId() == com.belvolio.R.id.iv_right_arrow) {
                    showDetailDialog(rank);
                }
            }
        });
        adapter.setListener(new RankAdapter.RankListener() {
            @Override
            public void onUserClick(long userId) {
                UserProfileActivity.Companion companion = UserProfileActivity.Companion;
                companion.start(getActivity(), String.valueOf(userId));
            }
        });

        if(periodType == 0) {
            // Both the refresh and load-more spinners stop before the result is examined, so
            // neither keeps spinning whatever arrives.
            mViewModel.kingRankPrimary.observe(this, rankBeans -> {
                binding.refreshLayout.finishRefresh();
                binding.refreshLayout.finishLoadMore();

                if(rankBeans != null) {
                    // A page with fewer than 20 rows is taken as the last one. For example, 45
                    // ranks arrive as 20, 20 and 5 rows, and the third page triggers setEnableLoadMore(false).
                    if(rankBeans.isEmpty() || rankBeans.size() < 20){
                        binding.refreshLayout.setEnableLoadMore(false);
                    }
                    // pageIndex is read when the result arrives; a refresh has already reset it to
                    // 1, so a refreshed first page replaces the old rows instead of appending.
                    if(pageIndex == 1) {
                        adapter.setNewData(rankBeans);
                    }else {
                        adapter.addData(rankBeans);
                    }
                }else {
                    // A null result on a later page keeps the rows already shown and only stops
                    // further loading.
                    if(pageIndex == 1){
                        emptyView.setText(R.string.msg_no_data);
                        adapter.setNewData(null);
                        adapter.setEmptyView(emptyView);
                    }
                    binding.refreshLayout.setEnableLoadMore(false);
                }

            });
        }else if (periodType == 1) {
            // Mirrors the periodType 0 handling on the secondary LiveData: stop the spinners,
            // disable load-more below 20 rows, then replace on page 1 or append.
            mViewModel.kingRankSecondary.observe(this, rankBeans -> {
                binding.refreshLayout.finishRefresh();
                binding.refreshLayout.finishLoadMore();

                if(rankBeans != null) {
                    if(rankBeans.isEmpty() || rankBeans.size() < 20){
                        binding.refreshLayout.setEnableLoadMore(false);
                    }
                    if(pageIndex == 1) {
                        adapter.setNewData(rankBeans);
                    }else {
                        adapter.addData(rankBeans);
                    }
                }else {
                    if(pageIndex == 1){
                        emptyView.setText(R.string.msg_no_data);
                        adapter.setNewData(null);
                        adapter.setEmptyView(emptyView);
                    }
                    binding.refreshLayout.setEnableLoadMore(false);
                }

            });
        }
        // Registered for every periodType, including values that have no list observer.
        mViewModel.loadState.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                // A load state of 2 hides the shared LoadingDialog and calls finishRefresh() and finishLoadMore(). Any
                // other value shows the dialog.
                if(integer == 2) {
                    LoadingDialog.getInstance(getContext()).dismiss();
                    binding.refreshLayout.finishRefresh();
                    binding.refreshLayout.finishLoadMore();
                }else {
                    LoadingDialog.getInstance(getContext()).show();
                }
            }
        });
    }

    /**
     * Puts both values in the arguments Bundle under the keys that processLogic reads back.
     */
    public  static RichRankFragment newInstance(int periodType, int rankType) {

        Bundle args = new Bundle();
        args.putInt("periodType", periodType);
        args.putInt("rankType", rankType);

        RichRankFragment fragment = new RichRankFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void loadPage(){
        // The arguments go in the order page, period, rank type.
        mViewModel.loadKingRankCp(pageIndex, periodType,rankType);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        pageIndex = 1;
        // Re-enabling is needed because any short or null page turned load-more off; for example,
        // after a 5-row last page, a refresh restores paging from page 1.
        binding.refreshLayout.setEnableLoadMore(true);
        loadPage();
    }

    private void showDetailDialog(RankBean.RanksBean rank) {
        if(detailDialog == null) {
            detailDialog = new RankDetailDialog(getContext());
        }
        // bindRank runs before show, so the dialog opens with the chosen row and period; the
        // long-press listener is replaced each time the dialog opens.
        detailDialog.bindRank(rank, periodType);
        detailDialog.show();
        detailDialog.setListener(new RankDetailDialog.ViewLongPressListener() {
            @Override
            public void onLongPress(View v) {
                // If write-storage permission is already held, the dialog's root layout is saved
                // at once; otherwise a permission request runs, the save happens in
                // onPermissionGranted, and an error shows a save-failed toast.
                if (pub.devrel.easypermissions.EasyPermissions.hasPermissions(getActivity(), "android.permission.WRITE_EXTERNAL_STORAGE")) {
                    ScreenshotSaver.saveViewAsImage(detailDialog.getRootLayout(), getActivity());
                }else {
                    PermissionRequest.PermissionBuilder builder = PermissionRequest.PermissionBuilder.from(getActivity());
                    builder.withPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    builder.build().show2(new PermissionRequest.PermissionCallbackAdapter() {
                        @Override
                        public void onPermissionGranted() {
                            // detailDialog is read when the grant arrives, so the saved image is
                            // whatever row the dialog holds at that moment.
                            ScreenshotSaver.saveViewAsImage(detailDialog.getRootLayout(), getActivity());
                        }

                        @Override
                        public void onPermissionError(Throwable throwable) {
                            ToastUtils.showShort(R.string.text_save_failed);
                        }
                    });
                }
            }
        });
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // pageIndex moves ahead before the request, so the observer appends the result; for
        // example, after pages 1 and 2 this asks for page 3.
        pageIndex++;
        loadPage();
    }
}
