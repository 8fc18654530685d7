package com.belvolio.family.feed;

import android.os.Bundle;

import com.belvolio.adapter2.FollowRoomAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lee.module_base.api.bean.room.FollowRoomBean;

import java.util.ArrayList;

/**
 * The rooms the user follows (first page of FollowActivity).
 */
public class FollowedFragment extends RoomPageFragment<FollowRoomBean> {

    public static FollowedFragment newInstance() {
        FollowedFragment fragment = new FollowedFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    protected BaseQuickAdapter<FollowRoomBean, ?> createAdapter() {
        return new FollowRoomAdapter(new ArrayList<>());
    }

    @Override
    protected long roomIdOf(FollowRoomBean room) {
        return Long.parseLong(room.getRoomId());
    }

    @Override
    protected void loadRooms() {
        mViewModel.getFollowRooms().observe(this, rooms -> {
            if (rooms != null) {
                adapter.setNewData(new ArrayList<>(rooms));
            }
        });
        mViewModel.loadFollowRooms(1, 0L);
    }
}
