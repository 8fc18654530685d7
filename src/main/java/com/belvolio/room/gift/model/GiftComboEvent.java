package com.belvolio.room.gift.model;

import com.lee.module_base.api.bean.room.MicInfo;
import com.lee.module_base.api.bean.staticbean.GiftItemBean;

import java.util.List;

/**
 * A gift was sent and may be sent again as a combo to the same users.
 */
public class GiftComboEvent {
    public int giftNum;
    public List<MicInfo.UserBean> users;
    public GiftItemBean gift;
    public boolean fromPackage;
    public boolean secret;
    public boolean sendAll;

    public GiftComboEvent(int giftNum, List<MicInfo.UserBean> users, GiftItemBean gift, boolean fromPackage, boolean secret, boolean sendAll) {
        this.giftNum = giftNum;
        this.users = users;
        this.gift = gift;
        this.fromPackage = fromPackage;
        this.secret = secret;
        this.sendAll = sendAll;
    }
}
