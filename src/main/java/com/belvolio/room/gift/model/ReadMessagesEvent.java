package com.belvolio.room.gift.model;

import com.lee.module_base.api.bean.user.DressUpBean;

/**
 * Opens the gift panel. userId 0 (the no-argument form) targets every user on a mic; any other
 * user id targets that one user, described by the other fields.
 */
public class ReadMessagesEvent {
    public long userId;
    public String nickName;
    public String headPicUrl;
    public long roomId;
    public DressUpBean dressBean;

    public ReadMessagesEvent() {
    }

    public ReadMessagesEvent(long userId, String nickName, String headPicUrl, long roomId, DressUpBean dressBean) {
        this.userId = userId;
        this.nickName = nickName;
        this.headPicUrl = headPicUrl;
        this.roomId = roomId;
        this.dressBean = dressBean;
    }
}
