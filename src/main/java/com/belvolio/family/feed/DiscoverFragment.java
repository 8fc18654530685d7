/*
 * Shows hot rooms in a three-column grid whose first row packs up to three rooms into one group
 * entry, with the remaining rooms following one per cell. loadHotRooms is fired on setup, on every
 * resume, on pull-to-refresh and whenever the page becomes visible. Its result arrives in
 * showRoomItems, which reshapes the flat list and replaces the adapter data. Tapping a single
 * room, or one of the group's three cover images, joins that room through AudioRoomManager.
 */
package com.belvolio.family.feed;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvolio.adapter.RoomGroupAdapter;
import com.belvolio.rank.presenter.HotRoomPresenter;
import com.belvolio.j.room.RoomItem;
import com.belvolio.j.view.RoomItemsView;
import com.belvolio.home.view.DisCoverHeadView;
import com.chad.library.adapter.base.entity.SectionEntity;
import com.lee.module_base.R;
import com.lee.module_base.api.bean.room.RoomBean;
import com.lee.module_base.base.fragment.AbstractBaseFragment;
import com.lee.module_base.base.manager.AudioRoomManager;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class DiscoverFragment extends AbstractBaseFragment<HotRoomPresenter> implements RoomItemsView {
    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    private RoomGroupAdapter adapter;
    private DisCoverHeadView headView;


    private void initView() {
        refreshLayout = rootView.findViewById(R.id.smartRefreshLayout);
        recyclerView = rootView.findViewById(R.id.recyclerView);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                apresenter.loadHotRooms();
            }
        });


        // Load-more is off, so the whole list comes from one loadHotRooms call per refresh.
        refreshLayout.setEnableLoadMore(false);

        adapter = new RoomGroupAdapter(new ArrayList<>());
        recyclerView.setAdapter(adapter);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 3);
        // the first row (grouped top rooms) spans the full width
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Position 0 takes all three spans and every later position takes one. This
                // matches the list built in showRoomItems, where index 0 is always the group
                // entry.
                return position == 0 ? 3 : 1;
            }
        });
        recyclerView.setLayoutManager(gridLayoutManager);

        apresenter.loadHotRooms();
        adapter.setOnItemClickListener((baseQuickAdapter, view, position) -> {
            RoomItem item = adapter.getItem(position);
            // The group entry keeps its rooms in children and has a null t. A tap on the group row
            // itself therefore stops at the t check and joins nothing, so only single-room cells
            // reach joinRoom.
            if (item == null || getContext() == null) {
                return;
            }
            RoomBean t = item.t;
            if (t == null) return;
            AudioRoomManager.getInstance().joinRoom(getContext(), item.t.getRoomId(), "");
        });
        adapter.setOnItemChildClickListener(new com.chad.library.adapter.base.BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
                RoomItem item = DiscoverFragment.this.adapter.getItem(position);
                if (item == null || item.children == null) {
                    return;
                }
                SectionEntity sorceItem = null;
                // Each cover view maps to a fixed child index: cover_2 to 0, cover_3 to 1 and
                // cover_4 to 2. The size check stops a group with fewer children, say two, from
                // indexing past its end when cover_4 is tapped.
                if (view.getId() == R.id.iv_group_room_cover_2 && item.children.size() >= 1) {
                    sorceItem = item.children.get(0);
                } else if (view.getId() == R.id.iv_group_room_cover_3 && item.children.size() >= 2) {
                    sorceItem = item.children.get(1);
                } else if (view.getId() == R.id.iv_group_room_cover_4 && item.children.size() >= 3) {
                    sorceItem = item.children.get(2);
                }
                if (sorceItem != null && sorceItem.t != null) {
                    AudioRoomManager.getInstance().joinRoom(getContext(), ((RoomBean) sorceItem.t).getRoomId(), "");
                }
            }
        });
    }

    public static DiscoverFragment newInstance() {
        Bundle args = new Bundle();
        DiscoverFragment fragment = new DiscoverFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_discover;
    }

    @Override
    protected void initData() {
        initView();

    }


    @Override
    public void showRoomItems(List<RoomItem> roomItems) {
        // The refresh spinner is stopped before the null check, so it also ends when the result is
        // null.
        refreshLayout.finishRefresh();
        if (roomItems != null) {
            // Five rooms r0 to r4 yield [group(r0, r1, r2), r3, r4]. Indexes 0 to 2 go into the
            // group, which is added to the list when i reaches 2, and later indexes are appended
            // one by one.
            if (roomItems.size() > 3) {
                // the first three rooms are grouped into a single header item
                List<RoomItem> tempList = new ArrayList<>();
                List<RoomItem> oneRoomItem = new ArrayList<>();
                for (int i = 0; i < roomItems.size(); i++) {
                    if (i <= 2) {
                        oneRoomItem.add(roomItems.get(i));
                        if (i == 2) {
                            RoomItem group = new RoomItem(null);
                            tempList.add(group);
                            group.children = oneRoomItem;
                        }
                    } else {
                        tempList.add(roomItems.get(i));
                    }
                }
                adapter.setNewData(tempList);
            } else {
                // With three rooms or fewer, the adapter gets a single group entry holding all of
                // them. An empty list still yields one group with no children.
                List<RoomItem> allGroupChildren = new ArrayList<>();
                for (RoomItem items : roomItems) {
                    allGroupChildren.add(items);
                }

                RoomItem group = new RoomItem(null);
                group.children = allGroupChildren;
                List<RoomItem> tempList = new ArrayList<>();
                tempList.add(group);
                adapter.setNewData(tempList);
            }
        }

    }

    @Override
    public void error(int code) {

    }

    @Override
    public void showToast(String message) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every return to the foreground, so the hot list is fetched again each time
        // the page comes back.
        apresenter.loadHotRooms();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (headView != null)
            headView.resume();
    }

    @Override
    public void onStop() {
        super.onStop();
        if (headView != null) {
            headView.pause();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The presenter check skips the load when the visibility hint arrives before the presenter
        // field has been set.
        if (isVisibleToUser && apresenter != null) {
            apresenter.loadHotRooms();
        }
    }
}
