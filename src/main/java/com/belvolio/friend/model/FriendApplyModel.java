/*
 * Passes the friend-request screen's operations straight to FriendRequest: loading a page of
 * applications, deleting one or all of them, and agreeing to one. It keeps no state, and each call
 * hands the caller's callback through unchanged, so results and errors arrive there.
 */
package com.belvolio.friend.model;

import com.lee.module_base.api.bean.BaseListBean;
import com.lee.module_base.api.bean.friend.FriendApplyBean;
import com.lee.module_base.api.request.FriendRequest;
import com.lee.module_base.base.mvp.BaseModel;
import com.lee.module_base.base.request.callback.RequestCallback;

public class FriendApplyModel extends BaseModel {

    public void loadFriendApplies(int page, RequestCallback<BaseListBean<FriendApplyBean>> requestCallback) {
        FriendRequest.getFriendApplyList(page, requestCallback);
    }

    public void deleteAllApplies(String userId, RequestCallback<String> requestCallback) {
        FriendRequest.deleteAllApply(userId, requestCallback);
    }

    public void deleteApply(String userId, RequestCallback<String> requestCallback) {
        FriendRequest.deleteApply(userId, requestCallback);
    }


    public void agreeApply(String userId, RequestCallback<String> requestCallback) {
        FriendRequest.agreeApply(userId, requestCallback);
    }
}
