/*
 * Handles the result of a friend request made from FriendListFragment for one user. On error,
 * unless the owner reports it is finishing, it clears that user's pending mark in the owner's
 * adapter. The mark stays when the error code is FRIEND_APPLY_ERROR. Success does nothing.
 */
package com.belvolio.family.feed;

import com.lee.module_base.api.bean.user.UserProfileBean;
import com.lee.module_base.base.config.FriendErrorCode;
import com.lee.module_base.base.request.callback.RequestCallback;
import com.lee.module_base.base.request.exception.ApiException;

class UserActionCallback extends RequestCallback<String> {

    final UserProfileBean.UserBean.DataBean userData;
    final FriendListFragment owner;

    UserActionCallback(FriendListFragment owner, UserProfileBean.UserBean.DataBean userData) {
        this.owner = owner;
        this.userData = userData;
    }

    @Override
    public void onError(ApiException e) {
        if (owner.isFinish()) return;
        // Any error code other than FRIEND_APPLY_ERROR removes the pending mark for this user id.
        if (e.getCode() != FriendErrorCode.FRIEND_APPLY_ERROR) {
            owner.adapter.unmarkPending(userData.getUserId());
        }
    }

    @Override
    public void onSuccess(String data) {
    }
}
