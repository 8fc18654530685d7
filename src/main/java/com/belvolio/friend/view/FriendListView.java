/*
 * Receives the loaded friends so the screen can display them.
 */
package com.belvolio.friend.view;

import com.lee.module_base.api.bean.friend.FriendInfoBean;
import com.lee.module_base.base.mvp.BaseView;

import java.util.List;

public interface FriendListView extends BaseView {

    void showFriendList(List<FriendInfoBean> data);
}
