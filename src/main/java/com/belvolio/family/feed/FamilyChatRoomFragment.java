/*
 * Shows a family's rooms in two three-column grids, one fed by memberRooms and one by userRooms,
 * and hides each grid with its title when its list is empty. processLogic builds the views and
 * registers the observers. onFirstVisible reads the family from the arguments and starts a
 * pull-to-refresh, and onRefresh then starts both loads with the family's id. Each response
 * decrements pendingRequests, stops the refresh spinner and calls checkLoadFinished, which
 * switches the page to content or empty only after both have arrived. updateFamily only swaps the
 * stored family, so a new family is used from the next refresh on. Tapping a room in either grid
 * joins it through AudioRoomManager.
 */
package com.belvolio.family.feed;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.belvolio.R;
import com.belvolio.cache.PageStatusHelper;
import com.belvolio.databinding.FragmentFamilyChatRoomBinding;
import com.belvolio.adapter.RoomAdapter;
import com.belvolio.adapter.RoomListAdapter;
import com.belvolio.viewmodel.FamilyViewModel;
import com.belvolio.home.activity.FamilyActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lee.module_base.api.bean.family.FamilyBean;
import com.lee.module_base.api.bean.room.RoomBean;
import com.lee.module_base.base.fragment.BaseLazyFragment2;
import com.lee.module_base.base.manager.AudioRoomManager;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;

/**
 * 家族频道(家族房)
 */
public class FamilyChatRoomFragment extends BaseLazyFragment2<FamilyViewModel, FragmentFamilyChatRoomBinding>
        implements OnRefreshListener, FamilyActivity.FamilyInfoListener {

    /**
     * Read from the "data" argument or set by updateFamily; onRefresh dereferences it, so it must
     * be non-null before any refresh runs.
     */
    private FamilyBean family;
    private RoomAdapter recommendAdapter;
    private RoomListAdapter hotAdapter;
    private PageStatusHelper loadingHelper;
    /**
     * Number of list responses still awaited. Each observer subtracts one and checkLoadFinished
     * acts only at zero, so this must match the number of loads started in onRefresh().
     */
    private int pendingRequests = 2;

    private void observeData() {
        // The counter is decremented before anything else so that the call to checkLoadFinished at
        // the end already counts this response. finishRefresh runs on each response, so the
        // spinner stops at the first one, while the empty/content switch waits for both.
        mViewModel.memberRooms.observe(this, roomList -> {
            pendingRequests--;
            if (roomList == null || roomList.size() == 0) {
                // The GONE state of the title doubles as the record that this list was empty;
                // checkLoadFinished reads it back.
                binding.recommendTitle.setVisibility(View.GONE);
                binding.recommendList.setVisibility(View.GONE);
            } else {
                binding.recommendTitle.setVisibility(View.VISIBLE);
                binding.recommendList.setVisibility(View.VISIBLE);
                recommendAdapter.setNewData(roomList);
            }
            binding.refreshLayout.finishRefresh();
            checkLoadFinished();
        });

        mViewModel.userRooms.observe(this, rooms -> {
            pendingRequests--;
            if (rooms == null || rooms.size() == 0) {
                binding.hotTitle.setVisibility(View.GONE);
                binding.hotList.setVisibility(View.GONE);
            } else {
                binding.hotTitle.setVisibility(View.VISIBLE);
                binding.hotList.setVisibility(View.VISIBLE);
                hotAdapter.setNewData(rooms);
            }
            binding.refreshLayout.finishRefresh();
            checkLoadFinished();
        });
    }

    private void initView() {
        loadingHelper = new PageStatusHelper(binding.refreshLayout);
        // Each RecyclerView gets its own GridLayoutManager because one LayoutManager instance
        // cannot be attached to two RecyclerViews.
        GridLayoutManager manager = new GridLayoutManager(getContext(), 3);
        binding.recommendList.setLayoutManager(manager);
        recommendAdapter = new RoomAdapter(2131493231, new ArrayList<>());
        binding.recommendList.setAdapter(recommendAdapter);

        manager = new GridLayoutManager(getContext(), 3);
        binding.hotList.setLayoutManager(manager);
        hotAdapter = new RoomListAdapter(2131493236, new ArrayList<>());
        binding.hotList.setAdapter(hotAdapter);
        binding.refreshLayout.setOnRefreshListener(this);
        // Only pull-to-refresh is offered; both lists are replaced whole on each response, never
        // paged.
        binding.refreshLayout.setEnableLoadMore(false);

        recommendAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // getItem is null-checked before its room id is used.
                RoomBean item = recommendAdapter.getItem(position);
                if (item != null) {
                    AudioRoomManager.getInstance().joinRoom(getContext(), item.getRoomId());
                }
            }
        });

        hotAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                RoomBean roomBean = hotAdapter.getItem(position);
                if (roomBean != null) {
                    AudioRoomManager.getInstance().joinRoom(getContext(), roomBean.getRoomId());
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_family_chat_room;
    }

    @Override
    protected void initData() {
        // Reads the Serializable stored by newInstance under the same "data" key; without
        // arguments the field keeps its current value.
        Bundle arg = getArguments();
        if (arg != null) {
            family = (FamilyBean) arg.getSerializable("data");
        }
    }

    @Override
    protected void onFirstVisible() {
        // The family is read right before autoRefresh, so onRefresh, which the refresh triggers,
        // has a family to load.
        initData();
        binding.refreshLayout.autoRefresh();
    }

    @Override
    protected void processLogic() {
        // initView must run first, because the observers write into the adapters and views it
        // creates.
        initView();
        observeData();
    }

    @Override
    protected void onVisibleChange(boolean isVisible) {

    }

    // Once both requests have returned, show the empty page if neither list has rooms
    private void checkLoadFinished() {
        if (pendingRequests == 0) {
            // Example: member rooms come back empty and user rooms with four entries, so
            // recommendTitle is GONE, hotTitle is VISIBLE and the content is shown; only when both
            // titles are GONE does the empty page appear.
            if (binding.hotTitle.getVisibility() != View.GONE || binding.recommendTitle.getVisibility() != View.GONE) {
                loadingHelper.showContent();
            } else {
                loadingHelper.showEmpty();
            }
        }
    }

    public static FamilyChatRoomFragment newInstance(FamilyBean familyBean) {
        Bundle args = new Bundle();
        args.putSerializable("data", familyBean);
        FamilyChatRoomFragment fragment = new FamilyChatRoomFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Reset to two on every refresh so that two fresh responses are needed again before the
        // page state changes.
        pendingRequests = 2;
        mViewModel.loadMemberRooms(family.getFamily());
        mViewModel.loadUserRooms(family.getFamily());
    }

    @Override
    public void updateFamily(FamilyBean familyBean) {
        this.family = familyBean;
    }


}
