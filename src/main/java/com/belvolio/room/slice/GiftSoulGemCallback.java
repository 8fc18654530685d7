/*
 * Handles the server reply to a soul-gem gift send made from GiftPanelSlice. On success it stores
 * the returned gold balance in UserManager and posts one RoomSoulGemGiftMessage per target user,
 * carrying the level from the reply, for GiftShowSlice to display. On error it hands the code to
 * showSendError.
 */
package com.belvolio.room.slice;

import com.lee.module_base.api.bean.room.MicInfo;
import com.lee.module_base.api.bean.room.SendGiftResultBean;
import com.lee.module_base.api.bean.staticbean.GiftItemBean;
import com.lee.module_base.base.manager.UserManager;
import com.lee.module_base.base.request.callback.RequestCallback;
import com.lee.module_base.base.request.exception.ApiException;
import com.lee.module_base.base.rongCloud.ws.message.RoomSoulGemGiftMessage;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

class GiftSoulGemCallback extends RequestCallback<SendGiftResultBean> {
    final GiftPanelSlice presenter;
    final List targetUsers;
    final int giftNum;
    final GiftItemBean gift;

    GiftSoulGemCallback(GiftPanelSlice presenter, List targetUsers, int giftNum, GiftItemBean gift) {
        this.presenter = presenter;
        this.targetUsers = targetUsers;
        this.giftNum = giftNum;
        this.gift = gift;
    }

    @Override
    public void onSuccess(SendGiftResultBean resultBean) {
        // A null body updates nothing and posts nothing.
        if (resultBean != null) {
            int gold = resultBean.getCurrent();
            UserManager.getInstance().setGoldNum(gold);
            // targetUsers is cast to List<MicInfo.UserBean>, so any other element type throws
            // here.
            for (MicInfo.UserBean user : (List<MicInfo.UserBean>) targetUsers) {
                RoomSoulGemGiftMessage giftMessage = RoomSoulGemGiftMessage.getMessage(giftNum, user, gift, resultBean.getLevel());
                EventBus.getDefault().post(giftMessage);
            }
        }
    }

    @Override
    public void onError(ApiException e) {
        presenter.showSendError(e.getCode());
    }
}
