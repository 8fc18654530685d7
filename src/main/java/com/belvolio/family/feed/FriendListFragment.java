/*
 * Lists users from SearchViewModel.getUsers, each row with a button to add a friend or open a chat
 * and an avatar that opens the user's profile. The nested FriendListAdapter draws the rows and
 * keeps a list of user ids marked pending, whose button is shown disabled. Tapping the button for
 * a non-friend marks that user pending and calls FriendManager.applyFriend with a
 * UserActionCallback; unmarkPending removes the mark. Empty or null results show a "no data"
 * EmptyView.
 */
package com.belvolio.family.feed;

import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvolio.viewmodel.SearchViewModel;
import com.belvolio.widget.CountryView;
import com.belvolio.widget.EmptyView;
import com.belvolio.widget.SexAgeView;
import com.belvolio.widget.UserHeadImage;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lee.module_base.R;
import com.lee.module_base.api.bean.room.MicInfo;
import com.lee.module_base.api.bean.user.DressUpBean;
import com.lee.module_base.api.bean.user.UserProfileBean;
import com.lee.module_base.base.fragment.BaseMVVMFragment;
import com.lee.module_base.base.manager.AudioRoomManager;
import com.lee.module_base.base.manager.FriendManager;
import com.lee.module_base.base.manager.UserManager;
import com.lee.module_base.router.ARouter;

import java.util.ArrayList;
import java.util.List;

public class FriendListFragment extends BaseMVVMFragment<SearchViewModel> {

    /**
     * Created lazily on the first empty result and reused after that.
     */
    private EmptyView emptyView;
    private RecyclerView recyclerView;
    FriendListAdapter adapter;

    private void initView() {
        recyclerView = rootView.findViewById(R.id.rv_friend_list);
    }

    public static FriendListFragment newInstance() {
        Bundle args = new Bundle();
        FriendListFragment fragment = new FriendListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void processLogic() {
        initView();
        setupList();
        // A non-empty list replaces the rows. Otherwise the empty view is attached once and the
        // rows are replaced with the empty or null list so the empty view shows.
        mViewModel.getUsers().observe(this, dataBeanXXXES -> {
            if (dataBeanXXXES != null && dataBeanXXXES.size() != 0) {
                adapter.setNewData(dataBeanXXXES);
            } else {
                // The guard keeps a single EmptyView across repeated empty results.
                if (null == emptyView) {
                    emptyView = new EmptyView(getContext());
                    emptyView.setText(R.string.msg_no_data);
                    adapter.setEmptyView(emptyView);
                }
                adapter.setNewData(dataBeanXXXES);
            }
        });
    }

    private void setupList() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new FriendListAdapter(R.layout.item_search_user);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            UserProfileBean.UserBean.DataBean user = FriendListFragment.this.adapter.getItem(position);
            if (null != user) {
                switch (view.getId()) {
                    case R.id.tv_state:
                        // A friend state of 2 counts as already friends. Both sides are compared
                        // as strings, so 2 opens chat and any other value, null included, sends a
                        // request.
                        int friendState = 2;
                        if (!(friendState + "").equals("" + user.getFriendState())) {
                            // Marks the user pending before the request so the row redraws with a
                            // disabled button while it runs.
                            FriendListFragment.this.adapter.markPending(user.getUserId());
                            FriendManager.getInstance().applyFriend(user.getUserId(),
                                    new UserActionCallback(FriendListFragment.this, user));
                        } else {
                            // Opens the "chat" route with the user id as chat_u_id.
                            ARouter.getInstance().build("chat")
                                    .withLong("chat_u_id", user.getUserId())
                                    .navigation(getContext());
                        }
                        break;
                    case R.id.sd_head:
                        // The profile route takes the id as a string.
                        ARouter.getInstance().build("user_profile")
                                .withString("userId", "" + user.getUserId())
                                .navigation(getContext());

                        break;
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_friend_list;
    }

    static class FriendListAdapter extends BaseQuickAdapter<
            UserProfileBean.UserBean.DataBean, BaseViewHolder> {

        /**
         * User ids shown as pending. Being a List, repeated marks add duplicates and each unmark
         * removes only one entry.
         */
        private List<Long> pendingUserIds = new ArrayList<>();

        /**
         * Seeds pendingUserIds with getRoomId of each entry in AudioRoomManager's on-mic list,
         * read once when the adapter is built.
         */
        private FriendListAdapter(int layoutResId) {
            super(layoutResId);
            List<MicInfo> infos = AudioRoomManager.getInstance().getOnMicInfoList();
            for (MicInfo info : infos) {
                pendingUserIds.add(info.getRoomId());
            }
        }

        private void markPending(long userId) {
            pendingUserIds.add(userId);
            // Redraws every row, since only the id and not its position is known.
            notifyDataSetChanged();
        }

        @Override
        protected void convert(BaseViewHolder helper, UserProfileBean.UserBean.DataBean item) {
            ((CountryView) helper.getView(R.id.cv_country)).setData(item.getCity());
            helper.setText(R.id.tv_name, item.getNickName());
            helper.addOnClickListener(R.id.tv_state, R.id.sd_head);
            TextView stateView = helper.getView(R.id.tv_state);
            boolean isPending = pendingUserIds.contains(item.getUserId());

            // Friend state 2 takes priority over pending: the button reads chat and stays enabled.
            if (("2").equals("" + item.getFriendState())) {
                stateView.setText(R.string.chat);
                stateView.setEnabled(true);
                helper.addOnClickListener(R.id.tv_state);
            } else if (isPending) {
                // A disabled view does not deliver clicks, so a pending user cannot be sent a
                // second request from this row.
                stateView.setEnabled(false);
                stateView.setText(R.string.add_buddy);
            } else {
                stateView.setEnabled(true);
                helper.addOnClickListener(R.id.tv_state);
                stateView.setText(R.string.add_buddy);
            }

            // Hides the button on the current user's own row.
            boolean show = item.getUserId() != UserManager.getInstance().getUserId();
            helper.setVisible(R.id.tv_state, show);

            SexAgeView image = helper.getView(R.id.sav_background);
            image.bindAgeSex(item.getBirthday(), item.getSex());
            UserHeadImage headView = helper.getView(R.id.sd_head);
            // The item's own dressBean is reused when present, so the head URL and sex written
            // below change that object too. A null one is replaced by a fresh DressUpBean for this
            // bind only.
            DressUpBean dressUpBean = item.dressBean;
            if (dressUpBean == null) {
                dressUpBean = new DressUpBean();
            }
            dressUpBean.headPicImage = item.getHeadPicUrl();
            dressUpBean.sex = item.getSex();
            headView.setHeadData(dressUpBean);
        }

        final void unmarkPending(long userId) {
            // The long is boxed to Long, so List.remove(Object) runs and deletes the first
            // matching id rather than treating the value as an index.
            pendingUserIds.remove(userId);
            notifyDataSetChanged();
        }
    }
}
