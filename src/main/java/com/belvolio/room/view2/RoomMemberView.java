package com.belvolio.room.view2;

import com.lee.module_base.api.bean.BaseListBean;
import com.lee.module_base.api.bean.room.RoomMemberBean;
import com.lee.module_base.base.mvp.BaseView;

import java.util.List;

/**
 * Extends BaseView with callbacks that deliver room members, either wrapped in BaseListBean or as
 * a plain list, and the member count.
 */
public interface RoomMemberView extends BaseView {

    void showMembers(BaseListBean<RoomMemberBean> members);

    void showMemberCount(int members);

    void showMemberList(List<RoomMemberBean> members);
}
