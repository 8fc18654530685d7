/*
 * Presents a three-column grid of rooms fetched from the hot-room list and lets the user follow
 * them one at a time or all at once. setupList builds the adapter and starts the fetch. The
 * adapter keeps the ids of rooms already marked as followed, and both the per-item button and the
 * follow-all button go through addFollowIfAbsent, so a room is requested at most once while it
 * stays marked. Each follow button's background is redrawn from those marks, and a failed single
 * follow unmarks its room.
 */
package com.belvolio.dialog;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lee.module_base.R;
import com.lee.module_base.api.bean.room.RoomBean;
import com.lee.module_base.api.request.RoomListRequest;
import com.lee.module_base.api.request.RoomRequest;
import com.lee.module_base.base.request.callback.RequestCallback;
import com.lee.module_base.base.request.exception.ApiException;
import com.lee.module_base.base.request.manager.UrlManager;
import com.lee.module_base.utils.ImageUtil;
import com.lee.module_base.utils.RxViewUtils;
import com.lee.module_base.view.dialog.CommonDialog;

import java.util.ArrayList;
import java.util.List;

public class FollowRoomsDialog extends CommonDialog {


    private RecyclerView recyclerView;
    private TextView followAllButton;
    private TextView closeButton;
    private RoomAdapter adapter;

    public FollowRoomsDialog(Context context) {
        super(context, R.style.update_dialog2);
    }

    @Override
    protected View createContentView(ViewGroup viewGroup) {
        LayoutInflater inflate = LayoutInflater.from(getContext());
        return inflate.inflate(R.layout.dialog_follow_rooms, null, false);
    }


    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    protected void initView() {
        closeButton = findViewById(R.id.close_button);
        recyclerView = findViewById(R.id.recyclerview);
        followAllButton = findViewById(R.id.follow_button);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        RxViewUtils.setOnClickListeners(followAllButton,  v -> {
            // Each room not yet marked is marked now and collected, so with rooms 7, 8 and 9 shown
            // and 8 already followed, the batch request carries only 7 and 9.
            List<RoomBean> roomIds = adapter.getData();
            List<Long> ids = new ArrayList<>();
            for (RoomBean roomId : roomIds) {
                long id = roomId.getRoomId();
                boolean listContains = adapter.addFollowIfAbsent(id);
                if (!listContains) {
                    ids.add(id);
                }
            }
            // The dialog closes before the batch request is sent, and both result callbacks are
            // empty, so the outcome leaves the marks as they are.
            dismiss();
            RoomRequest.followRooms(ids, new RequestCallback<String>() {
                @Override
                public void onError(ApiException e) {

                }

                @Override
                public void onSuccess(String response) {

                }
            });


        });


        setupList();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        if (window != null) {
            // Lets the window draw behind the status and navigation bars and makes both
            // transparent, so the content can extend edge to edge.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.setStatusBarColor(Color.TRANSPARENT);
            window.setNavigationBarColor(Color.TRANSPARENT);
        }
    }

    private void setupList() {
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        adapter = new RoomAdapter(R.layout.item_dialog_follow_room);
        recyclerView.setAdapter(adapter);
        // Results replace the adapter data only while the dialog is still showing and the response
        // is not null; a null reply or one arriving after dismissal leaves the grid as it was.
        RoomListRequest.getHomeRoomHotListNew(6,new RequestCallback<List<RoomBean>>() {

            @Override
            public void onSuccess(List<RoomBean> response) {
                if (isShowing() && response != null) {
                    adapter.setNewData(response);
                }
            }

            @Override
            public void onError(ApiException e) {

            }
        });

        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            // The lambda's own adapter parameter shadows the field, hence this.adapter; position
            // indexes the adapter's current data list.
            RoomBean item = this.adapter.getData().get(position);
            if (item == null) {
                return;
            }
            // Marking the room locally first means repeated taps on it send only one follow
            // request. A failed request removes the mark so the room can be followed again.
            boolean hasFollowed = this.adapter.addFollowIfAbsent(item.getRoomId());
            if (hasFollowed) {
                return;
            }
            RoomRequest.follow(item.getRoomId(), new RequestCallback<String>() {
                @Override
                public void onError(ApiException e) {
                    FollowRoomsDialog.this.adapter.removeFollow(item.getRoomId());
                }

                @Override
                public void onSuccess(String response) {

                }
            });
        });
    }


    static class RoomAdapter extends BaseQuickAdapter<RoomBean, BaseViewHolder> {

        /**
         * Room ids marked as followed during this dialog's life, each held at most once; convert
         * reads it to choose every follow button's background.
         */
        private List<Long> followedIds = new ArrayList<>();

        public RoomAdapter(int resId) {
            super(resId);
        }

        /**
         * Returns true and changes nothing when the id is already marked; otherwise marks it,
         * redraws all items so its button switches to the disable background, and returns false.
         */
        public boolean addFollowIfAbsent(Long id) {
            if (followedIds.contains(id)) {
                return true;
            }
            followedIds.add(id);
            notifyDataSetChanged();
            return false;
        }

        /**
         * Because id is a Long, remove resolves to remove(Object) rather than remove(int index),
         * so the id itself is removed; items are redrawn only when something was actually removed.
         */
        private void removeFollow(Long id) {
            if (followedIds.remove(id)) {
                notifyDataSetChanged();
            }
        }

        @Override
        protected void convert(BaseViewHolder helper, RoomBean item) {
            ImageView viewById = helper.getView(R.id.iv_room);
            ImageUtil.displayStaticImage(mContext, viewById, UrlManager.getRealHeadPath(item.getRoomPicUrl()));
            helper.setText(R.id.tv_name, item.getRoomTitle());
            // Registers the follow button for child clicks, which reach the listener set in
            // setupList.
            helper.addOnClickListener(new int[]{R.id.follow_button});
            // Unmarked rooms get the enable background and marked ones the disable background, so
            // the button tracks followedIds after every notifyDataSetChanged.
            if (!followedIds.contains(item.getRoomId())) {
                helper.setBackgroundRes(R.id.follow_button, R.drawable.bg_follow_room_enable);
            } else {
                helper.setBackgroundRes(R.id.follow_button, R.drawable.bg_follow_room_disable);
            }
        }
    }


}
