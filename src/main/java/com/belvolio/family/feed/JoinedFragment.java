package com.belvolio.family.feed;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvolio.R;
import com.belvolio.adapter2.JoinRoomAdapter;
import com.belvolio.user.viewmodel.UserInfoViewModel;
import com.lee.module_base.api.bean.room.JoinRoomBean;
import com.lee.module_base.base.fragment.BaseMVVMFragment;
import com.lee.module_base.base.manager.AudioRoomManager;
import com.lee.module_base.base.manager.UserManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The rooms the user joined as member (second page of FollowActivity), most people first; a tap
 * joins the room.
 */
public class JoinedFragment extends BaseMVVMFragment<UserInfoViewModel> {

    private JoinRoomAdapter adapter;

    public static JoinedFragment newInstance() {
        JoinedFragment fragment = new JoinedFragment();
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
        adapter = new JoinRoomAdapter(new ArrayList<>());
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((a, view, position) -> {
            JoinRoomBean.ListBean room = adapter.getItem(position);
            if (room != null) {
                AudioRoomManager.getInstance().joinRoom(getActivity(), room.getRoomId());
            }
        });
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
