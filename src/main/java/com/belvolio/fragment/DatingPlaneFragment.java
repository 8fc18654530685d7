/*
 * Shows hot rooms in a three-column grid under a DatingPlaneView header, and joins a room when one
 * of its cells is tapped. initData builds the views and then asks the presenter for hot rooms. The
 * presenter answers through showRoomItems, which replaces the adapter's data. The list is
 * requested again each time the fragment becomes visible to the user, and the header view is
 * released in onDestroy.
 */
package com.belvolio.fragment;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvolio.R;
import com.belvolio.adapter.RoomGroupAdapter;
import com.belvolio.rank.presenter.HotRoomPresenter;
import com.belvolio.j.room.RoomItem;
import com.belvolio.j.view.RoomItemsView;
import com.belvolio.widget.DatingPlaneView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lee.module_base.base.fragment.AbstractBaseFragment;
import com.lee.module_base.base.manager.AudioRoomManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 即可交友的飞机可交友界面
 */
public class DatingPlaneFragment extends AbstractBaseFragment<HotRoomPresenter> implements RoomItemsView {

    private RecyclerView recyclerView;

    private RoomGroupAdapter adapter;
    private DatingPlaneView planeView;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_dating_plane;
    }

    private void loadRooms() {
        apresenter.loadHotRooms();
    }

    /**
     * planeView only exists once createHeaderView has run inside addHeaderView, so the header must
     * be added before planeView is configured at the end of this method.
     */
    private void initView() {
        recyclerView = rootView.findViewById(R.id.datingRecyclerView);
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new RoomGroupAdapter(new ArrayList<>());
        recyclerView.setAdapter(adapter);
        adapter.addHeaderView(createHeaderView());
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                RoomItem item = DatingPlaneFragment.this.adapter.getItem(position);
                // Header rows and rows with no room are skipped, as are taps after the fragment
                // has lost its context.
                if (item != null && getContext() != null && !item.isHeader && item.t != null) {
                    AudioRoomManager.getInstance().joinRoom(getContext(), item.t.getRoomId(), "");
                }
            }
        });
        planeView.setLineVisible(false);
        planeView.resume();
    }

    @Override
    protected void initData() {
        initView();
        loadRooms();
    }

    @Override
    public void error(int code) {

    }

    @Override
    public void showToast(String msg) {

    }

    @Override
    public void showRoomItems(List<RoomItem> roomItems) {
        adapter.setNewData(roomItems);
    }

    @Override
    public void onDestroy() {
        // planeView stays null if the view was never built, so the check keeps onDestroy from
        // failing in that case.
        if (planeView != null) {
            planeView.release();
        }
        super.onDestroy();

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The reload runs on every visible hint, so the room list refreshes whenever this page is
        // shown again.
        if (isVisibleToUser) {
           apresenter.loadHotRooms();
        }
    }

    private View createHeaderView() {
        planeView = new DatingPlaneView(getContext());
        return planeView;
    }

}
