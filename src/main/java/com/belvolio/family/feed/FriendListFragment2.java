/*
 * Shows a refreshable, paged list of conversations in a RecyclerView and turns taps into a chat
 * screen, the friend-apply screen or a delete dialog. initData wires the views, the refresh and
 * load-more listener and two LiveData observers, then starts an automatic refresh that asks the
 * presenter for 10 conversations. The presenter answers through the ListDataView callbacks:
 * showDetails replaces the list, appendItems adds a page, showDetail updates or inserts a single
 * row, and showTimeLeft removes one. Any change to the friend list reloads the first page, and a
 * change to the apply count redraws row 0.
 */
package com.belvolio.family.feed;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvolio.chat.item.ConversationItem;
import com.belvolio.adapter.MessageAdapter;
import com.belvolio.rank.presenter.ConversationPresenter;
import com.belvolio.j.view.ListDataView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lee.module_base.api.bean.friend.FriendInfoBean;
import com.lee.module_base.base.fragment.AbstractBaseFragment;
import com.lee.module_base.base.manager.FriendApplyManager;
import com.lee.module_base.base.manager.FriendManager;
import com.lee.module_base.router.ARouter;
import com.lee.module_base.utils.RxViewUtils;
import com.lee.module_base.view.BaseNoDoubleChildClickListener;
import com.lee.module_base.view.dialog.TwoButtonDialog;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import io.reactivex.functions.Consumer;

import io.rong.imlib.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Also acts as the click consumer for the add-friend button registered through RxViewUtils in
 * initData.
 */
public class FriendListFragment2 extends AbstractBaseFragment<ConversationPresenter> implements ListDataView, Consumer<View> {

    private MessageAdapter adapter;
    private SmartRefreshLayout refreshLayout;
    private ImageView addFriendButton;
    private TextView hintText;
    private RecyclerView recyclerView;
    /**
     * Index of the first row that showDetail may replace, move or insert into; row 0, which is
     * redrawn when the apply count changes, is never moved by it.
     */
    int topCount = 1;
    /**
     * Whether the hint text and add-friend button stay visible; read from the "is" argument in
     * initData and left false when there are no arguments at all.
     */
    private boolean showTools;

    /**
     * Stores the flag under "is", the key initData reads back into showTools.
     */
    public static com.belvolio.family.feed.FriendListFragment2 newInstanceShowTools(boolean isShow) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("is", isShow);
        com.belvolio.family.feed.FriendListFragment2 fragment = new com.belvolio.family.feed.FriendListFragment2();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Supplies an empty Bundle, so initData's getBoolean("is", true) falls back to true and the
     * tools are shown.
     */
    public static com.belvolio.family.feed.FriendListFragment2 newInstance() {
        Bundle bundle = new Bundle();
        com.belvolio.family.feed.FriendListFragment2 fragment = new com.belvolio.family.feed.FriendListFragment2();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return com.belvolio.R.layout.fragment_friend_list2;
    }

    @Override
    public void showTimeLeft(long targetId) {
        // Removes the first row whose targetId matches and stops; if no row matches, the list is
        // left unchanged.
        for (int i = 0; i < adapter.getData().size(); i++) {
            if (targetId == adapter.getData().get(i).targetId) {
                adapter.remove(i);
                return;
            }
        }
    }


    @Override
    public void error(int code) {
        // Only ends the refresh animation; the rows already shown are kept.
        refreshLayout.finishRefresh();
    }

    @Override
    public void showNoData() {
        // Opens the chat of the first item of type 3 that has unread messages. With none, it falls
        // back to the row at index 1 when the list has at least two rows. Example: three rows with
        // no unread counts open the chat of row 1; a one-row list opens nothing.
        List<ConversationItem> list = adapter.getData();
        for (ConversationItem item : list) {
            if (item.getItemType() == 3 && item.unreadCount > 0) {
                ARouter.getInstance().build("chat")
                        .withLong("chat_u_id", item.targetId)
                        .withString("chat_u_name", item.userName)
                        .withString("chat_u_pic", item.headPicUrl)
                        .navigation(getContext());
                return;
            }
        }
        if (list.size() > 1) {
            ConversationItem item = adapter.getData().get(1);
            ARouter.getInstance().build("chat")
                    .withLong("chat_u_id", item.targetId)
                    .withString("chat_u_name", item.userName)
                    .withString("chat_u_pic", item.headPicUrl)
                    .navigation(getContext());
        }
    }

    @Override
    public void showToast(String msg) {

    }

    @Override
    protected void initData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            showTools = bundle.getBoolean("is", true);
        }
        recyclerView = rootView.findViewById(com.belvolio.R.id.recycler_view);
        refreshLayout = rootView.findViewById(com.belvolio.R.id.refresh_layout);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new MessageAdapter(new ArrayList<>());
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
                // A refresh asks for a first page of 10, the same size that appendItems and
                // showDetails compare against to decide whether load-more stays enabled.
                apresenter.loadConversations(10);
            }

            @Override
            public void onLoadMore(com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
                apresenter.loadMoreConversations();
            }
        });
        // Fires onRefresh, so the first load goes through the same path as a pull-to-refresh.
        refreshLayout.autoRefresh();

        //item点击进入聊天
        adapter.setOnItemChildClickListener(new BaseNoDoubleChildClickListener() {

            @Override
            public void onItemChildClickDouble(BaseQuickAdapter adapter, View view, int position) {
                // Reads the row from the fragment's adapter field rather than the callback's
                // parameter; a null item is ignored.
                ConversationItem item = FriendListFragment2.this.adapter.getItem(position);
                if (item != null) {
                    // item type 2 is the friend-apply entry
                    if (item.itemType != 2) {
                        switch (view.getId()) {
                            case R.id.content:
                                ARouter.getInstance().build("chat")
                                        .withLong("chat_u_id", item.targetId)
                                        .withString("chat_u_name", item.userName)
                                        .withString("chat_u_pic", item.headPicUrl)
                                        .navigation(getContext());
                                break;
                            case com.bumptech.glide.R.id.right:
                                // The delete dialog is only built while a Context is available.
                                if (getContext() != null) {
                                    new TwoButtonDialog(getContext())
                                            .setContent(getString(com.lee.module_base.R.string.delete_conver))
                                            .setCancel(com.lee.module_base.R.string.cancel, null)
                                            .setSure(com.belvolio.R.string.delete, new TwoButtonDialog.ButtonListener() {
                                                @Override
                                                public void clickListener() {
                                                    // Looks the row up again, since the list may
                                                    // have changed while the dialog was open.
                                                    int index = FriendListFragment2.this.adapter.getData().indexOf(item);
                                                    if (index >= 0) {
                                                        FriendListFragment2.this.adapter.remove(index);
                                                    }
                                                    // The presenter is asked to remove the conversation
                                                    // even when the row was already gone from the
                                                    // adapter.
                                                    apresenter.removeConversation2(item.targetId);
                                                }
                                            }).show();
                                }
                                break;
                        }
                    } else {
                        ARouter.getInstance().build("friend_apply").navigation(getContext());
                    }
                }
            }
        });
        addFriendButton = rootView.findViewById(com.belvolio.R.id.img_ic_plus);
        hintText = rootView.findViewById(com.belvolio.R.id.tv_hint);
        // Taps on the add-friend button are delivered to accept.
        RxViewUtils.setOnClickListeners(addFriendButton, this);
        FriendApplyManager.getInstance().getApplyNum().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                // Only row 0 is redrawn when the apply count changes; the new value itself is not
                // used here.
                adapter.notifyItemChanged(0);
            }
        });

        // Hiding the tools only changes visibility; the views stay wired to their listeners.
        if (!showTools) {
            hintText.setVisibility(View.GONE);
            addFriendButton.setVisibility(View.GONE);
        }
        FriendManager.getInstance().getFriendListLiveData().observe(this, new Observer<List<FriendInfoBean>>() {
            @Override
            public void onChanged(List<FriendInfoBean> friendInfoBeans) {
                // Every friend list change reloads the first page of 10 conversations, just as a
                // refresh does.
                apresenter.loadConversations(10);
            }
        });
    }

    @Override
    public void appendItems(List<ConversationItem> list) {
        // Ends the load-more animation and turns load-more off once a page comes back short.
        // Example: a page of 7 (or an empty page) disables it, while a page of 10 leaves it on.
        refreshLayout.finishLoadMore();
        if (list.size() < 10) {
            refreshLayout.setEnableLoadMore(false);
        }
        adapter.addData(list);
    }

    @Override
    public void showDetails(List<ConversationItem> list) {
        refreshLayout.finishRefresh();
        // Load-more is re-enabled only when the new first page is full (10 or more), so a refresh
        // undoes a shutoff made by appendItems.
        refreshLayout.setEnableLoadMore(list.size() >= 10);
        adapter.setNewData(list);
    }

    @Override
    public void showDetail(ConversationItem item) {
        if (item != null) {
            // Searches from topCount on for a row equal to item (by ConversationItem.equals),
            // replaces it, and moves it to topCount when its time is later. Example: a match at
            // index 5 with a newer time ends up at index 1, and the former row 1 moves to index 5.
            for (int i = topCount; i < adapter.getData().size(); i++) {
                // oldItem is taken before setData, so the time comparison is against the row being
                // replaced.
                ConversationItem oldItem = adapter.getData().get(i);
                if (item.equals(oldItem)) {
                    adapter.setData(i, item);
                    if (item.time > oldItem.time) {
                        // The swap edits the backing list directly, so the two notifyItemChanged
                        // calls are what make the RecyclerView show the change.
                        Collections.swap(adapter.getData(), i, topCount);
                        adapter.notifyItemChanged(i);
                        adapter.notifyItemChanged(topCount);
                    }
                    return;
                }
            }
            // A conversation not yet in the list is inserted at topCount, below row 0; a null item
            // is ignored.
            adapter.addData(topCount, item);
        }
    }

    @Override
    public void accept(View view) throws Exception {
        // Only the add-friend button is handled; clicks from any other view do nothing.
        if (view.getId() == com.belvolio.R.id.img_ic_plus) {
            //添加好友
            ARouter.getInstance().build("friend_contacts").navigation(getContext());
        }
    }
}
