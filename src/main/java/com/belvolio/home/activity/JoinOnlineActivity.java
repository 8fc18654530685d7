/*
 * Lists the rooms a user has joined, for the user id in the intent or, when that is empty, for the
 * logged-in user. Pages are requested through UserInfoViewModel with a shared pageIndex.
 * Pull-to-refresh resets it to 1, load-more increments it first, and the single observer uses it
 * to choose between replacing and appending, then sorts the whole list with JoinRoomFragment's
 * comparator. Every resume triggers an auto refresh, and tapping a row joins that room.
 */
package com.belvolio.home.activity;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvolio.R;
import com.belvolio.cache.PageStatusHelper;
import com.belvolio.family.feed.JoinRoomFragment;
import com.belvolio.adapter2.JoinRoomAdapter;
import com.belvolio.user.viewmodel.UserInfoViewModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lee.module_base.api.bean.room.JoinRoomBean;
import com.lee.module_base.base.activity.BaseMVVMActivity;
import com.lee.module_base.base.custom.BaseToolBar;
import com.lee.module_base.base.manager.AudioRoomManager;
import com.lee.module_base.base.manager.UserManager;
import com.lee.module_base.utils.LogUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class JoinOnlineActivity extends BaseMVVMActivity<UserInfoViewModel>  {
    /**
     * Page being requested; starts at 1 and is shared by both listeners and the observer.
     */
    int pageIndex = 1;
    BaseToolBar toolBar;
    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    private PageStatusHelper pageStateView;
    private JoinRoomAdapter roomAdapter;
    /**
     * Resolved in processLogic before initViews, so every request uses the final id.
     */
    String userId;

    private void requestRooms() {
        mViewModel.loadJoinRoom(pageIndex, userId);
    }

    private void observeRooms() {
        mViewModel.getJoinRoom().observe(this, (listBean) -> {
            // A null response shows the title-only state only on the first page, and steps a later page back.
            if (listBean == null || listBean.getList() == null) {
                if (pageIndex == 1) {
                    pageStateView.showTitleOnly();
                } else {
                    pageIndex--;
                }
                refreshLayout.finishRefresh(false);
                refreshLayout.finishLoadMore(false);
                return;
            }
            // Non-null list from here on; its size is logged before use.
            List<JoinRoomBean.ListBean> list = listBean.getList();
            LogUtils.iTag("mydata","join list:"+list.size());

            if (list != null) {
                if (!list.isEmpty()) {
                    // Page 1 replaces the rows and later pages append. The whole list is then
                    // re-sorted, so appended rooms land where the comparator puts them rather than
                    // at the end.
                    if (pageIndex == 1) {
                        pageStateView.showContent();
                        roomAdapter.getData().clear();
                    }
                    roomAdapter.getData().addAll(list);
                    Collections.sort(roomAdapter.getData(), JoinRoomFragment.roomUserCountComparator);
                    roomAdapter.notifyDataSetChanged();
                    refreshLayout.finishLoadMore();
                } else {
                    // An empty page 1 still shows content with an empty list, and an empty page at
                    // any index ends paging.
                    if (pageIndex == 1) {
                        pageStateView.showContent();
                        roomAdapter.getData().clear();
                        roomAdapter.notifyDataSetChanged();
                    }
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
                refreshLayout.finishRefresh();
            } else {
                if (pageIndex == 1) {
                    pageStateView.showTitleOnly();
                }
                refreshLayout.finishRefresh(false);
                refreshLayout.finishLoadMore(false);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return 2131492926;
    }

    private void initViews(){
        toolBar = findViewById(R.id.toolbar);
        toolBar.setTitle(2131821123);
        recyclerView = findViewById(R.id.rv_content);
        refreshLayout = findViewById(R.id.refresh_layout);
        pageStateView = new PageStatusHelper(this);
        // The adapter starts with an empty list that the observer fills.
        roomAdapter = new JoinRoomAdapter(new ArrayList<>());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(roomAdapter);
        // Load-more and refresh both go through requestRooms and differ only in how they set
        // pageIndex first.
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Incremented before the request and rolled back if that page fails.
                pageIndex++;
                requestRooms();
            }
        });

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageIndex = 1;
                requestRooms();
            }
        });

        roomAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                JoinRoomBean.ListBean roomBean = (JoinRoomBean.ListBean) adapter.getItem(position);
                if (roomBean != null) {
                    // Only the room id is passed on, and a null item is ignored.
                    AudioRoomManager.getInstance().joinRoom(JoinOnlineActivity.this,roomBean.getRoomId());
                }
            }
        });

        // The observer is attached once here; requests come from the refresh and load-more
        // listeners.
        observeRooms();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, so the list restarts from page 1 through the refresh
        // listener.
        refreshLayout.autoRefresh();
    }

    @Override
    protected void processLogic() {
        // The intent extra takes priority; an empty or missing value falls back to the logged-in
        // user's id.
        userId = getIntent().getStringExtra("userId");
        if (TextUtils.isEmpty(userId)) {
            userId = UserManager.getInstance().getUserId() + "";
        }
        LogUtils.iTag("mydata","JoinOnlineActivity:"+userId);
        // Views are built only after userId is resolved, because their listeners send requests
        // with it.
        initViews();
    }
}
