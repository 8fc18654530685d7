/*
 * Finishes a gold-paid gift send once the request returns. The gift, count, target list and
 * animation flag are captured at construction so the success path can rebuild the gift events
 * without reading panel state. On success it stores the returned balance as the user's gold, posts
 * a GiftComboEvent when the gift's send value is 0, then posts one RoomGiftMessage per target on
 * the EventBus. On failure only the panel's error display runs, and no gift event or message is
 * posted.
 */
package com.belvolio.room.slice;

import com.belvolio.room.gift.model.GiftComboEvent;
import com.lee.module_base.api.bean.room.MicInfo;
import com.lee.module_base.api.bean.room.SendGiftResultBean;
import com.lee.module_base.api.bean.staticbean.GiftItemBean;
import com.lee.module_base.base.manager.UserManager;
import com.lee.module_base.base.request.callback.RequestCallback;
import com.lee.module_base.base.request.exception.ApiException;
import com.lee.module_base.base.rongCloud.ws.message.RoomGiftMessage;

import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

class GoldGiftCallback extends RequestCallback<SendGiftResultBean> {
    final GiftPanelSlice panel;
    /**
     * Raw list whose elements are cast to MicInfo.UserBean in onSuccess, so any other element type
     * throws ClassCastException there.
     */
    final List targets;
    final GiftItemBean gift;
    final int giftNum;
    final boolean showAnimation;

    GoldGiftCallback(GiftPanelSlice panel, final GiftItemBean gift, final int giftNum, final List targets, final boolean showAnimation) {
        this.panel = panel;
        this.gift = gift;
        this.giftNum = giftNum;
        this.targets = targets;
        this.showAnimation = showAnimation;
    }

    @Override
    public void onSuccess(SendGiftResultBean data) {
        // A null result skips only the balance update; the combo event and per-target messages are
        // still posted.
        if (data != null) {
            int newBalance = data.getCurrentBalance();
            UserManager.getInstance().setGoldNum(newBalance);
        }

        if (this.gift.getSend() == 0) {
            EventBus.getDefault().post(new GiftComboEvent(this.giftNum, this.targets, this.gift, false, this.showAnimation, false));
        }

        // Messages go out per target whether or not the combo event was posted; an empty target
        // list posts none.
        Iterator iterator = this.targets.iterator();

        while (iterator.hasNext()) {
            MicInfo.UserBean userBean = (MicInfo.UserBean) iterator.next();
            RoomGiftMessage message = RoomGiftMessage.getMessage(this.giftNum, userBean, this.gift);
            EventBus.getDefault().post(message);
        }

    }

    @Override
    public void onError(ApiException apiException) {
        this.panel.showSendError(apiException.getCode());
    }
}
