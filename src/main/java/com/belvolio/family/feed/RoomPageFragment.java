package com.belvolio.family.feed;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvolio.R;
import com.belvolio.user.viewmodel.UserInfoViewModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lee.module_base.base.fragment.BaseMVVMFragment;
import com.lee.module_base.base.manager.AudioRoomManager;

/**
 * A page of FollowActivity: one list of rooms; a tap joins the room.
 */
abstract class RoomPageFragment<T> extends BaseMVVMFragment<UserInfoViewModel> {

    protected BaseQuickAdapter<T, ?> adapter;

    protected abstract BaseQuickAdapter<T, ?> createAdapter();

    protected abstract long roomIdOf(T room);

    /** Observes and requests the page's rooms. */
    protected abstract void loadRooms();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_room_list;
    }

    @Override
    protected void processLogic() {
        RecyclerView recyclerView = rootView.findViewById(R.id.rcl_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = createAdapter();
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((a, view, position) -> {
            T room = adapter.getItem(position);
            if (room != null) {
                AudioRoomManager.getInstance().joinRoom(getActivity(), roomIdOf(room));
            }
        });
        loadRooms();
    }
}
