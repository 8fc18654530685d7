/*
 * Shows the users in the current audio room as a paged list of 20 per page. On the first page the
 * room owner appears under a host header and everyone else under a users header. The action on
 * each row's state button depends on roomType, which comes from the "type" extra. Type 1 invites
 * the user to the mic seat given by the "index" extra and then closes. Type 3 asks for
 * confirmation and then makes the user an admin. Any other type opens a chat with friends (friend
 * state "2") and sends a friend request otherwise. initData reads roomType before setupViews runs,
 * because the adapter's mode and the click branches both read it.
 */
package com.belvolio.room.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvolio.room.adapter.RoomUserAdapter;
import com.lee.module_base.R;
import com.lee.module_base.api.bean.BaseListBean;
import com.lee.module_base.api.bean.room.RoomUsersBean;
import com.lee.module_base.api.request.RoomRequest;
import com.lee.module_base.base.activity.BaseActivity;
import com.lee.module_base.base.config.Constant;
import com.lee.module_base.base.config.FriendErrorCode;
import com.lee.module_base.base.custom.BaseToolBar;
import com.lee.module_base.base.manager.AudioRoomManager;
import com.lee.module_base.base.manager.FriendManager;
import com.lee.module_base.base.request.callback.RequestCallback;
import com.lee.module_base.base.request.exception.ApiException;
import com.lee.module_base.router.ARouter;
import com.lee.module_base.utils.AppUtils;
import com.lee.module_base.utils.LogUtils;
import com.lee.module_base.utils.ToastUtils;
import com.lee.module_base.view.LoadingDialog;
import com.lee.module_base.view.dialog.TwoButtonDialog;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class RoomOnlineActivity extends BaseActivity {

    /**
     * The page to request next. It starts at 1, onRefresh() sets it back to 1, and it goes up by one after
     * each successful response with a non-null list.
     */
    private int page = 1;

    /**
     * Used by both the refresh and load-more paths, and by loadUsers to end whichever one is
     * running.
     */
    private SmartRefreshLayout refreshLayout;

    RoomUserAdapter adapter;

    /**
     * Read from the "type" extra with a default of 2. Values 1 and 3 get their own actions in the
     * click listener, and every other value falls through to the friend/chat branch.
     */
    private int roomType;


    private void setupViews(){
        RecyclerView recyclerView = findViewById(R.id.rv_user_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        refreshLayout = findViewById(R.id.refresh_layout);
        // onRefresh() restarts from page 1. onLoadMore() requests the current value of page without resetting it.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                loadUsers();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadUsers();
            }
        });
        // Starts the first load through onRefresh, so it always requests page 1.
        refreshLayout.autoRefresh();
        adapter = new RoomUserAdapter(R.layout.item_room_user_list_title, R.layout.item_room_user_list_blow, new ArrayList<>());
        recyclerView.setAdapter(adapter);
        // roomType is already set at this point because initData assigns it before calling
        // setupViews.
        adapter.setMode(roomType);
        adapter.setOnItemChildClickListener(new OnlineAdapter() {
            @Override
            public void onItemChildClick(com.chad.library.adapter.base.BaseQuickAdapter quickAdapter, View view, int position) {
                // getItem can return null for a position that has no data row, in which case the
                // click does nothing.
                RoomUsersBean item = RoomOnlineActivity.this.adapter.getItem(position);
                if (item == null){
                    return;
                }
                // Only the avatar and the state button react to clicks. Any other child view with
                // a click listener falls to default and is ignored.
                switch (view.getId()){
                    case R.id.room_user_head:
                        // The profile route expects the user id as a string, so the long id is
                        // concatenated into one.
                        ARouter.getInstance().build("user_profile")
                                .withString("userId", "" + item.getUserId()).navigation(RoomOnlineActivity.this);
                        break;
                    case R.id.room_user_state:
                        if (roomType == 1){
                            // invite the user onto a mic seat
                            int index = getIntent().getIntExtra("index", 2);
                            RoomRequest.inviteMic(item.getUserId(),
                                    item.getRoomId(),
                                    index, new RequestCallback<String>() {
                                        @Override
                                        public void onError(ApiException e) {
                                            // Error code 140004 gets the people_set_mic message,
                                            // and every other code gets the generic
                                            // server-response message.
                                            if (e.getCode() == 140004) {
                                                ToastUtils.showShort(AppUtils.getString(R.string.people_set_mic));
                                            } else {
                                                ToastUtils.showShort(AppUtils.getString(R.string.invalid_server_response));
                                            }
                                            LoadingDialog.getInstance(RoomOnlineActivity.this).hide();
                                        }

                                        @Override
                                        public void onSuccess(String data) {
                                            // Once the screen is closing, the rest is skipped,
                                            // including hiding the loading dialog.
                                            if (isFinishing()) {
                                                return;
                                            }
                                            LoadingDialog.getInstance(RoomOnlineActivity.this).hide();
                                            // The row is updated, and then the screen is closed
                                            // right after the invite succeeds.
                                            adapter.addOnMicUser(item.getUserId());
                                            finish();
                                        }
                                    });

                        }else if (roomType == 3){
                            LogUtils.iTag("mydata","item:"+item);
                            new TwoButtonDialog(RoomOnlineActivity.this)
                                    .setTitleRes(R.string.tips)
                                    .setContent(getString(R.string.admin_tip_text))
                                    .setSure(R.string.yes, ()->{
                                        // Inside this lambda, this refers to the anonymous
                                        // OnlineAdapter, not the activity. That is how the
                                        // callback gets the screen, together with the tapped item
                                        // and its position.
                                        RoomRequest.setAdminData(item.getRoomId(), item.getUserId(), new RoomUsersCallback(this, item, position));
                                    })
                                    .setCancel(com.lee.module_base.R.string.cancel, null)
                                    .show();
                        }else {
                            // Friend state "2" opens the chat screen directly. Any other value
                            // sends a friend request behind a loading dialog.
                            if ("2".equals(item.getFriendState())){
                                ARouter.getInstance().build("chat")
                                        .withLong("chat_u_id", item.getUserId())
                                        .navigation(RoomOnlineActivity.this);
                            }else {
                                // The dialog is hidden in both callbacks below, except on success
                                // after the screen has started finishing.
                                LoadingDialog.getInstance(RoomOnlineActivity.this).show();
                                FriendManager.getInstance().applyFriend(item.getUserId(), new RequestCallback<String>() {
                                    @Override
                                    public void onError(ApiException e) {
                                        // Only a request already pending (10006) marks the user
                                        // as added; any other failure leaves the row to try again.
                                        if (e.getCode() == FriendErrorCode.FRIEND_APPLY_ERROR) {
                                            adapter.addOnMicUser(item.getUserId());
                                        }
                                        LoadingDialog.getInstance(RoomOnlineActivity.this).hide();
                                    }

                                    @Override
                                    public void onSuccess(String data) {
                                        if (isFinishing()) {
                                            return;
                                        }
                                        LoadingDialog.getInstance(RoomOnlineActivity.this).hide();
                                        // On success the row is marked with the same adapter call
                                        // used by the mic-invite path.
                                        adapter.addOnMicUser(item.getUserId());
                                    }
                                });
                            }
                        }
                        break;
                    default:
                        break;
                }
            }
        });


    }

    private void loadUsers(){
        // The room id comes from AudioRoomManager and is sent as a string. page and the page size
        // of 20 are passed as they are at call time.
        RoomRequest.inRoomusers(AudioRoomManager.getInstance().getRoomId() + "", page, 20, new RequestCallback<BaseListBean<RoomUsersBean>>() {
            @Override
            public void onError(ApiException e) {
                // Both finish calls are made because the request may have come from either a
                // refresh or a load-more. page is not changed, so the next attempt asks for the
                // same page again.
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                LoadingDialog.getInstance(RoomOnlineActivity.this).dismiss();
                ToastUtils.showShort(R.string.invalid_server_response);
            }

            @Override
            public void onSuccess(BaseListBean<RoomUsersBean> data) {
                if (isFinishing()) {
                    return;
                }
                LoadingDialog.getInstance(RoomOnlineActivity.this).dismiss();
                List<RoomUsersBean> list = data.getList();
                // A null list leaves page unchanged and only ends the refresh or load-more.
                if (list == null){
                    refreshLayout.finishLoadMore();
                    refreshLayout.finishRefresh();
                    return;
                }
                // Page 1 replaces the adapter contents instead of appending, which is how a
                // pull-down refresh discards the old rows.
                if (page == 1){
                    adapter.setNewData(new ArrayList<>());
                }
                if (list.size() > 0){ // on the first page the room owner is listed under its own header
                    RoomUsersBean headData = list.get(0);
                    // Only the first returned entry is compared with the owner's id, and only on
                    // page 1. Removing the owner from list stops addData(list) from adding them a
                    // second time.
                    if (AudioRoomManager.getInstance().getRoomInfoBean().getUserId() == headData.getUserId()){
                        if (page == 1){
                            adapter.addData(new RoomUsersBean(true, getString(R.string.host)));
                            adapter.addData(list.remove(0));
                        }
                    }
                    // The users header is added on every first page that has entries. If page 1
                    // holds only the owner, it is removed and the header is followed by no rows.
                    if (page == 1){
                        adapter.addData(new RoomUsersBean(true, getString(R.string.users)));
                    }
                    adapter.addData(list);

                }
                // page still holds the number of the page just loaded, so it tells apart a refresh
                // result and a load-more result before it is increased.
                if (page == 1){
                    refreshLayout.finishRefresh();
                }else {
                    refreshLayout.finishLoadMore(true);
                }
                // list.size() is counted after the owner may have been removed. For example, 20
                // returned with the owner first leaves 19, which is not below 19, so setEnableLoadMore(true) is
                // called.
                if (list.size() < 19) {
                    refreshLayout.setEnableLoadMore(false);
                } else {
                    refreshLayout.setEnableLoadMore(true);
                }
                // Increased only on a successful, non-null response, so an empty page still
                // advances it.
                page++;
            }
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setStatusBarStyle(Constant.BarStyle.TRAN_WHITE);
        // The default of 2 puts the screen in the friend/chat mode.
        roomType = getIntent().getIntExtra("type", 2);
        setupViews();
    }

    @Override
    protected void toolBarSetting(BaseToolBar toolBar) {
        super.toolBarSetting(toolBar);
        toolBar.setTitle(R.string.users);
        // The invite menu opens the room_friend route on top of this screen.
        toolBar.setMenu(getString(R.string.invite), new io.reactivex.functions.Consumer<View>() {
            @Override
            public void accept(View view) throws Exception {
                ARouter.getInstance().build("room_friend").navigation(RoomOnlineActivity.this);
            }
        });
    }

    @Override
    protected boolean isShowAudioRoomView() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_room_online;
    }

    /**
     * Starts the screen without asking for a result. After a successful mic invite, finish() just
     * returns to the previous screen.
     */
    public static void start(Context context, int roomType, int index){
        Intent intent = new Intent(context, RoomOnlineActivity.class);
        intent.putExtra("index",index);
        intent.putExtra("type",roomType);
        context.startActivity(intent);
    }

    /**
     * The item-child click listener of the user list. RoomUsersCallback reaches the screen (and
     * its adapter) through it.
     */
    abstract class OnlineAdapter implements com.chad.library.adapter.base.BaseQuickAdapter.OnItemChildClickListener {
        /**
         * Keeps the outer activity reachable from listener instances passed to other classes.
         */
        final RoomOnlineActivity activity = RoomOnlineActivity.this;
    }
}
