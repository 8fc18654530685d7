package com.belvolio.family.feed;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvolio.R;
import com.belvolio.adapter2.FollowRoomAdapter;
import com.belvolio.user.viewmodel.UserInfoViewModel;
import com.lee.module_base.api.bean.room.FollowRoomBean;
import com.lee.module_base.base.fragment.BaseMVVMFragment;
import com.lee.module_base.base.manager.AudioRoomManager;

import java.util.ArrayList;

/**
 * The rooms the user follows (first page of FollowActivity); a tap joins the room.
 */
public class FollowedFragment extends BaseMVVMFragment<UserInfoViewModel> {

    private FollowRoomAdapter adapter;

    public static FollowedFragment newInstance() {
        FollowedFragment fragment = new FollowedFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_room_list;
    }

    @Override
    protected void processLogic() {
        RecyclerView recyclerView = rootView.findViewById(R.id.rcl_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new FollowRoomAdapter(new ArrayList<>());
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((a, view, position) -> {
            FollowRoomBean room = adapter.getItem(position);
            if (room != null) {
                AudioRoomManager.getInstance().joinRoom(getActivity(), Long.parseLong(room.getRoomId()));
            }
        });
        mViewModel.getFollowRooms().observe(this, rooms -> {
            if (rooms != null) {
                adapter.setNewData(new ArrayList<>(rooms));
            }
        });
        mViewModel.loadFollowRooms(1, 0L);
    }
}
