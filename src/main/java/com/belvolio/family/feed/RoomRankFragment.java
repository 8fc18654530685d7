/*
 * Shows one paged ranking list of rooms, with pull-to-refresh and load-more, for the period and
 * rank type given in its arguments. processLogic reads the arguments, wires the list and
 * observers, then requests the first page. The view model replies through one of two list LiveData
 * values, chosen by periodType, and through a load-state value that shows or hides the loading
 * dialog. Tapping a row joins that room. Its detail button opens a dialog whose long press saves
 * the dialog as an image once storage permission is granted.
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
import com.belvolio.adapter.RoomRankBoardAdapter;
import com.belvolio.dialog.RoomRankDialog;
import com.belvolio.viewmodel.RankViewModel;
import com.belvolio.util.ScreenshotSaver;
import com.belvolio.widget.EmptyView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lee.module_base.R;
import com.lee.module_base.api.bean.room.RankRoomBean;
import com.lee.module_base.base.fragment.BaseLazyVMFragment;
import com.lee.module_base.base.manager.AudioRoomManager;
import com.lee.module_base.utils.ToastUtils;
import com.lee.module_base.view.LoadingDialog;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

public class RoomRankFragment extends BaseLazyVMFragment<RankViewModel, FragmentRanksRichDailyKingBinding> implements OnRefreshListener, OnLoadMoreListener {


    private RoomRankBoardAdapter adapter;
    /**
     * Starts at 1. Load-more increments it and refresh resets it, and the list observer uses it to
     * decide between replacing and appending rows.
     */
    private int pageNumber = 1;
    private EmptyView emptyView;
    /**
     * Only 0 and 1 are handled in initView. Any other value registers no list observer.
     */
    private int periodType;
    private int rankType;
    private RoomRankDialog detailDialog;

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutId() {
        return 2131493149;
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {

    }

    private void initView() {
        emptyView = new EmptyView(getContext());
        LinearLayoutManager rankLayoutManager = new LinearLayoutManager(getActivity());
        rankLayoutManager.setOrientation(RecyclerView.VERTICAL);
        binding.recyclerView.setLayoutManager(rankLayoutManager);
        adapter = new RoomRankBoardAdapter(2131493324);
        binding.recyclerView.setAdapter(adapter);
        binding.refreshLayout.setOnRefreshListener(this);
        binding.refreshLayout.setOnLoadMoreListener(this);
        // Joins the room of the tapped row, passing an empty string as the third argument.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                RankRoomBean.RanksBean item = (RankRoomBean.RanksBean) adapter.getItem(position);
                AudioRoomManager.getInstance().joinRoom(getContext(), item.getRoomId(), "");
            }
        });
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            RankRoomBean.RanksBean item = (RankRoomBean.RanksBean) adapter.getItem(position);
            // Of the row's child views, only detailTv opens the detail dialog.
            if(view.getId() == R.id.detailTv){
                showRankDetail(item);
            }
        });
        // periodType is read before this point, so the observer matches the list the view model
        // fills for that period.
        if (periodType == 0) {
            mViewModel.roomRewardKingRankPrimary.observe(this, new Observer<List<RankRoomBean.RanksBean>>() {
                @Override
                public void onChanged(List<RankRoomBean.RanksBean> ranksBeans) {
                    // Both are finished because either gesture may have started the request.
                    binding.refreshLayout.finishRefresh();
                    binding.refreshLayout.finishLoadMore();
                    if (ranksBeans != null) {
                        // less than a full page means nothing more to load
                        if (ranksBeans.isEmpty() || ranksBeans.size() < 20) {
                            binding.refreshLayout.setEnableLoadMore(false);
                        }
                        // Page 1 replaces the rows and later pages append them. For example, page
                        // 3 with 12 rows appends them and turns load-more off, since 12 is under
                        // 20.
                        if(pageNumber == 1){
                            adapter.setNewData(ranksBeans);
                        }else {
                            adapter.addData(ranksBeans);
                        }
                    } else {
                        // A null result on a later page keeps the existing rows and only turns
                        // load-more off. On page 1 it clears the list and shows the empty view.
                        if(pageNumber ==1){
                            emptyView.setText(R.string.msg_no_data);
                            adapter.setNewData(null);
                            adapter.setEmptyView(emptyView);
                        }
                        binding.refreshLayout.setEnableLoadMore(false);
                    }
                }
            });
        }else if (periodType == 1){
            mViewModel.roomRewardKingRankSecondary.observe(this, new Observer<List<RankRoomBean.RanksBean>>() {
                @Override
                public void onChanged(List<RankRoomBean.RanksBean> ranksBeans) {
                    binding.refreshLayout.finishRefresh();
                    binding.refreshLayout.finishLoadMore();
                    if (ranksBeans != null) {
                        if (ranksBeans.isEmpty() || ranksBeans.size() < 20) {
                            binding.refreshLayout.setEnableLoadMore(false);
                        }
                        if(pageNumber == 1){
                            adapter.setNewData(ranksBeans);
                        }else {
                            adapter.addData(ranksBeans);
                        }
                    } else {
                        if(pageNumber ==1){
                            emptyView.setText(R.string.msg_no_data);
                            adapter.setNewData(null);
                            adapter.setEmptyView(emptyView);
                        }
                        binding.refreshLayout.setEnableLoadMore(false);
                    }
                }
            });
        }

        mViewModel.loadState.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                // A value of 2 dismisses the shared loading dialog and ends any refresh or
                // load-more. Every other value shows the dialog.
                if (integer == 2) {
                    LoadingDialog.getInstance(getContext()).dismiss();
                    binding.refreshLayout.finishRefresh();
                    binding.refreshLayout.finishLoadMore();
                } else {
                    LoadingDialog.getInstance(getContext()).show();
                }
            }
        });
    }


    @Override
    protected void processLogic() {
        // The arguments are read before initView, because initView picks the observer by
        // periodType.
        readArguments();
        initView();
        loadRanks();
    }

    private void readArguments(){
        Bundle bundle = getArguments();
        if(bundle != null) {
            // Missing keys fall back to period 0 and rank type 1.
            periodType = bundle.getInt("periodType", 0);
            rankType = bundle.getInt("rankType", 1);
            bundle.getInt("roomId", 0);
        }
    }

    /**
     * These keys are the ones readArguments reads.
     */
    public static RoomRankFragment newInstance(int periodType,int rankType) {
        RoomRankFragment roomRankFragment  = new RoomRankFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("periodType",periodType);
        bundle.putInt("rankType",rankType);
        roomRankFragment.setArguments(bundle);
        return roomRankFragment;
    }

    @Override
    protected void onFragmentFirstVisible() {

    }

    private void loadRanks(){
        mViewModel.loadRoomRewardRankKing(pageNumber,periodType,rankType);
    }


    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Requests the next page. The observer appends the result because pageNumber is above 1.
        pageNumber ++;
        loadRanks();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        pageNumber = 1;
        // Load-more is turned back on because a short or empty page turns it off.
        binding.refreshLayout.setEnableLoadMore(true);
        loadRanks();
    }


    private void showRankDetail(RankRoomBean.RanksBean item) {
        // The dialog is built once and bound to the tapped row and period on each open.
        if(detailDialog == null){
            detailDialog  = new RoomRankDialog(getContext());
        }
        detailDialog.bind(item,periodType);
        detailDialog.show();
        //弹窗开启长按截屏，保存到相册
        detailDialog.setLongClickListener(new RoomRankDialog.RoomLongClickListener() {
            @Override
            public void onRoomLongClick(View view) {
                if (EasyPermissions.hasPermissions(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    //已经有权限
                    ScreenshotSaver.saveViewAsImage(detailDialog.getRootLayout(),getActivity());
                } else {
                    // Without the write permission, a request is shown. The image is saved only if
                    // the permission is granted, and an error shows a save-failed toast.
                    PermissionRequest.PermissionBuilder builder = PermissionRequest.PermissionBuilder.from(getActivity());
                    builder.withPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    PermissionRequest permissionRequest = builder.build();
                    permissionRequest.show2(new PermissionRequest.PermissionCallbackAdapter() {
                        @Override
                        public void onPermissionGranted() {
                            ScreenshotSaver.saveViewAsImage(detailDialog.getRootLayout(),getActivity());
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


}
