package com.lee.module_base.api.bean.event;

import com.lee.module_base.api.bean.room.SendGiftResultBean;

/**
 * Posted when a CP request with a gift was sent to a friend, so that the chat inserts it.
 */
public class InsertApplyCpEvent {
    public long friendUserId;
    public long goodsId;
    public SendGiftResultBean resultBean;

    public InsertApplyCpEvent(long friendUserId, long goodsId, SendGiftResultBean resultBean) {
        this.friendUserId = friendUserId;
        this.goodsId = goodsId;
        this.resultBean = resultBean;
    }
}
