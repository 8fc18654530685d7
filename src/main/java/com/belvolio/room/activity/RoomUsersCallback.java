/*
 * Handles the reply to a request about one row of the online-users list. On success it copies the
 * old row's level info onto the returned user, replaces the row at the stored position in the
 * activity's adapter, and posts a room admin event with the user's nickname and id. Errors show
 * one of two toasts, chosen by the error code.
 */
package com.belvolio.room.activity;

import com.belvolio.R;
import com.lee.module_base.api.bean.room.RoomUsersBean;
import com.lee.module_base.base.request.callback.RequestCallback;
import com.lee.module_base.base.request.exception.ApiException;
import com.lee.module_base.base.rongCloud.ws.message.RoomAdminMessage;
import com.lee.module_base.utils.LogUtils;
import com.lee.module_base.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;

class RoomUsersCallback extends RequestCallback<RoomUsersBean> {
    final RoomUsersBean oldUser;
    final int position;
    final RoomOnlineActivity.OnlineAdapter parent;

    RoomUsersCallback(RoomOnlineActivity.OnlineAdapter parent, RoomUsersBean roomUsersBean, int position) {
        this.parent = parent;
        this.oldUser = roomUsersBean;
        this.position = position;
    }

    @Override
    public void onSuccess(RoomUsersBean roomUsersBean) {
        // The reply can arrive after the screen has started closing, and in that case the adapter
        // update and the event are skipped.
        if (parent.activity.isFinishing()) {
            return;
        }
        LogUtils.iTag("mydata", "roomUsersBean:" + roomUsersBean);
        // Level info is taken from the row being replaced, which overwrites whatever level info
        // the returned bean holds.
        roomUsersBean.setLevelInfoBean(oldUser.getLevelInfoBean());
        parent.activity.adapter.setData(position, roomUsersBean);
        EventBus.getDefault().post(RoomAdminMessage.getMessage(roomUsersBean.getNickName(), roomUsersBean.getUserId()));
    }

    @Override
    public void onError(ApiException e) {
        // Code 140025 shows the blacklist message, and every other code shows the generic error.
        if (e.getCode() != 140025) {
            ToastUtils.showShort(R.string.error_request);
        } else {
            ToastUtils.showShort(R.string.user_in_blacklist);
        }
    }
}
