/*
 * Handles the server's reply to a request to delete a friend, started from a row of the friend
 * list. A failure only shows a toast. A success edits the adapter's list through the view holder,
 * then updates the shared friend cache and deletes that user's stored chat messages.
 */
package com.belvolio.friend.adapter;

import com.belvolio.R;
import com.lee.module_base.api.bean.friend.FriendInfoBean;
import com.lee.module_base.base.manager.FriendManager;
import com.lee.module_base.base.request.callback.RequestCallback;
import com.lee.module_base.base.request.exception.ApiException;
import com.lee.module_base.base.rongCloud.RongCloudManager;
import com.lee.module_base.utils.ToastUtils;

class DeleteFriendCallback extends RequestCallback<String> {
    private int position;
    private FriendInfoBean friend;
    private final FriendListAdapter.FriendViewHolder holder;

    public DeleteFriendCallback(FriendListAdapter.FriendViewHolder holder, int position, FriendInfoBean friend) {
        this.holder = holder;
        this.position = position;
        this.friend = friend;
    }

    @Override
    public void onError(ApiException e) {
        ToastUtils.showShort(R.string.del_failed);
    }

    @Override
    public void onSuccess(String aVoid) {
        // Removes the row holding this friend and then redraws the whole list.
        holder.adapter.friends.remove(friend);
        holder.adapter.notifyDataSetChanged();
        FriendManager.getInstance().delFriend(friend.getFriendUserId());
        RongCloudManager.getInstance().deleteAllMessage("" + friend.getFriendUserId(), null);
    }
}
