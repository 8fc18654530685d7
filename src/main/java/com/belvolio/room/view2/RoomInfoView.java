package com.belvolio.room.view2;

import com.lee.module_base.api.bean.room.RoomInfoBean;
import com.lee.module_base.api.bean.staticbean.TagItemBean;
import com.lee.module_base.api.bean.user.UserProfileBean;
import com.lee.module_base.base.mvp.BaseView;

import java.util.List;

/**
 * Extends BaseView with callbacks that deliver a room's details, later updates, tags and follow
 * state, plus a user's own room. Each implementation decides how to render them.
 */
public interface RoomInfoView extends BaseView {

    void showRoomInfo(RoomInfoBean roomInfoBean);

    void showUserRoom(UserProfileBean.UserRoomBean room);

    void showFollowState(boolean isFollowed);

    void showRoomUpdate(RoomInfoBean roomInfoBean);

    void showTags(List<TagItemBean> tags);
}
