/*
 * Shows an exit panel over the room when an OpenExitEvent arrives on the main thread, and offers
 * three ways out of it. Tapping the airpin view only hides the panel again. The close view
 * finishes the activity without touching the room connection, while tvClose first calls leaveRoom
 * on AudioRoomManager and then finishes. Event registration happens inside setupViews, which
 * initData runs, so the panel can only be opened by events posted after that.
 */
package com.belvolio.room.slice;

import android.view.View;
import android.widget.TextView;

import com.belvolio.room.gift.model.OpenExitEvent;
import com.belvolio.room.activity.RoomActivity;
import com.lee.module_base.R;
import com.lee.module_base.base.manager.AudioRoomManager;
import com.lee.module_base.base.slice.BaseSlice;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RoomExitSlice extends BaseSlice<RoomActivity> {

    private TextView close;
    private TextView tvClose;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_exit_layout;
    }

    @Override
    protected void initData() {
        setupViews();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void open(OpenExitEvent floatViews) {
        show();
    }

    private void setupViews() {
        registerEvent();
        close = mRootView.findViewById(R.id.close);
        tvClose = mRootView.findViewById(R.id.tv_close);
        View airpin = mRootView.findViewById(R.id.airpin_view);
        airpin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hide();
            }
        });

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().finish();
            }
        });
        tvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AudioRoomManager.getInstance().leaveRoom();
                getActivity().finish();
            }
        });

    }

}
