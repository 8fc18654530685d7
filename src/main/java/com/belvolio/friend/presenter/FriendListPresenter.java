/*
 * Shows friends from FriendManager, sorted in place with FriendInfoBean.cpComp. When the list is
 * empty it asks FriendManager to request it, and the views are not called on that branch.
 */
package com.belvolio.friend.presenter;

import com.lee.module_base.base.mvp.BaseModel;
import com.belvolio.friend.view.FriendListView;
import com.lee.module_base.api.bean.friend.FriendInfoBean;
import com.lee.module_base.base.manager.FriendManager;
import com.lee.module_base.base.mvp.AbstractPresenter;

import java.util.Collections;
import java.util.List;

public class FriendListPresenter extends AbstractPresenter<BaseModel, FriendListView> {

    public void loadFriendList() {
        List<FriendInfoBean> friendList = FriendManager.getInstance().getAllFriendList();
        // getAllFriendList must not return null, because the list is sorted and sized without a
        // check.
        Collections.sort(friendList,FriendInfoBean.cpComp);
        if (friendList.size() != 0) {
            eachView(view -> view.showFriendList(friendList));
        } else {
            FriendManager.getInstance().requestFriendList();
        }
    }
}
