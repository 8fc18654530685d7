package com.belvolio.family.feed;

import android.os.Bundle;

import com.belvolio.adapter2.JoinRoomAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lee.module_base.api.bean.room.JoinRoomBean;
import com.lee.module_base.base.manager.UserManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The rooms the user joined as member (second page of FollowActivity), most people first.
 */
public class JoinedFragment extends RoomPageFragment<JoinRoomBean.ListBean> {

    public static JoinedFragment newInstance() {
        JoinedFragment fragment = new JoinedFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    protected BaseQuickAdapter<JoinRoomBean.ListBean, ?> createAdapter() {
        return new JoinRoomAdapter(new ArrayList<>());
    }

    @Override
    protected long roomIdOf(JoinRoomBean.ListBean room) {
        return room.getRoomId();
    }

    @Override
    protected void loadRooms() {
        mViewModel.getJoinRoom().observe(this, bean -> {
            if (bean != null && bean.getList() != null) {
                List<JoinRoomBean.ListBean> rooms = new ArrayList<>(bean.getList());
                rooms.sort(JoinRoomFragment.roomUserCountComparator);
                adapter.setNewData(rooms);
            }
        });
        mViewModel.loadJoinRoom(1, UserManager.getInstance().getUserId() + "");
    }
}
