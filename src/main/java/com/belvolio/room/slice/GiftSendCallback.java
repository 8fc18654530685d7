/*
 * Handles the server reply to a normal gift send made from GiftPanelSlice. On success it may post
 * a GiftComboEvent, then posts one RoomGiftMessage for each target user on EventBus, where
 * GiftShowSlice picks them up. On error it passes the code back to the panel's showSendError.
 */
package com.belvolio.room.slice;

import com.belvolio.room.gift.model.GiftComboEvent;
import com.lee.module_base.api.bean.room.MicInfo;
import com.lee.module_base.api.bean.room.SendGiftResultBean;
import com.lee.module_base.api.bean.staticbean.GiftItemBean;
import com.lee.module_base.base.request.callback.RequestCallback;
import com.lee.module_base.base.request.exception.ApiException;
import com.lee.module_base.base.rongCloud.ws.message.RoomGiftMessage;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

class GiftSendCallback extends RequestCallback<SendGiftResultBean> {
    final GiftPanelSlice presenter;
    final GiftItemBean gift;
    final int giftNum;
    /**
     * This is a raw List; onSuccess casts it to List<MicInfo.UserBean>, so any other element type
     * throws in that loop.
     */
    final List targetUsers;
    final boolean showAnim;

    GiftSendCallback(GiftPanelSlice presenter, GiftItemBean gift, int giftNum, List targetUsers, boolean showAnim) {
        this.presenter = presenter;
        this.gift = gift;
        this.giftNum = giftNum;
        this.targetUsers = targetUsers;
        this.showAnim = showAnim;
    }

    @Override
    public void onSuccess(SendGiftResultBean resultBean) {
        // Only gifts whose getSend() is 0 produce the combo event, but every gift still produces
        // the per-user messages.
        if (gift.getSend() == 0) {
            EventBus.getDefault().post(new GiftComboEvent(giftNum, targetUsers, gift, true, showAnim, false));
        }
        for (MicInfo.UserBean user : (List<MicInfo.UserBean>) targetUsers) {
            RoomGiftMessage giftMessage = RoomGiftMessage.getMessage(giftNum, user, gift);
            EventBus.getDefault().post(giftMessage);
        }
    }

    @Override
    public void onError(ApiException e) {
        presenter.showSendError(e.getCode());
    }
}
