/*
 * Turns room gift messages into items the gift display reads through GiftItemBase's getters and
 * setters. The two factory methods copy the gift id, image, receiver id, sender id and count from
 * a plain gift message or a soul-gem gift message, and fix the stay time at 2500. Ids are stored
 * as long but exposed as int through the GiftItemBase accessors.
 */
package com.belvolio.room.gift;

import com.lee.module_base.R;
import com.lee.module_base.api.bean.staticbean.GiftItemBean;
import com.lee.module_base.base.rongCloud.ws.message.RoomGiftMessage;
import com.lee.module_base.base.rongCloud.ws.message.RoomSoulGemGiftMessage;
import com.lee.module_base.utils.AppUtils;
import com.belvolio.cache.StaticResourceManager;

public class GiftDisplayItem extends GiftItemBase {

    private long userId;
    private long giftId;

    public long senderId;

    private long stayTime;

    /**
     * Defaults to 1 for items not built by a factory; each factory overwrites it with the
     * message's number.
     */
    private int sendGiftSize = 1;

    private String image;

    public boolean highlighted;

    public static GiftDisplayItem fromGiftMessage(RoomGiftMessage message){
        GiftDisplayItem giftItem = new GiftDisplayItem();
        giftItem.giftId = message.getGoodId();
        // A lucky-bag message uses its bag image instead of the gift image.
        giftItem.image=message.isLuckBag?message.getLuckBagImage():message.getImage();
        String to;
        if (message.getToUserId() == 0){
            to = AppUtils.getString(R.string.all);
        }else {
            to = "" + message.getToNickName();
        }
        String from = message.getNickName();
        String avatar = message.getHeadPic();
        int sex = message.getSex();
        // Ids are cast to int here and in the int accessors, so only values inside the int range
        // come back unchanged. A receiver id of 0 means the gift went to everyone.
        giftItem.setTheUserId((int) message.getToUserId());
        giftItem.stayTime = 2500L;
        giftItem.senderId = message.getUserId();
        giftItem.sendGiftSize = message.getNumber();
        return giftItem;
    }

    @Override
    public int getTheGiftId() {
        return (int) giftId;
    }

    @Override
    public long getTheGiftStay() {
        return stayTime;
    }

    @Override
    public int getTheSendGiftSize() {
        return sendGiftSize;
    }

    @Override
    public int getTheUserId() {
        return (int) userId;
    }

    @Override
    public void setTheGiftId(int theGiftId) {
        this.giftId = theGiftId;
    }

    @Override
    public void setTheGiftStay(long stayDuration) {
        this.stayTime = stayDuration;
    }

    @Override
    public void setTheSendGiftSize(int theGiftSize) {
        sendGiftSize = theGiftSize;
    }

    @Override
    public void setTheUserId(int userId) {
        this.userId = userId;
    }

    public String getImage() {
        return image;
    }

    public static GiftDisplayItem fromSoulGemMessage(RoomSoulGemGiftMessage message){
        GiftDisplayItem giftItem = new GiftDisplayItem();
        giftItem.giftId = message.getGoodId();
        // Unlike a plain gift message, this message gets its image from the static gift catalogue.
        // If the gift id is not in the catalogue, the factory returns null, so callers must check
        // for null.
        GiftItemBean giftItemBean = StaticResourceManager.getInstance().getGiftItem(message.getGoodId());
        if (giftItemBean==null){
            return null;
        }
        giftItem.image=giftItemBean.getImage();
        String to;
        String giftName=giftItemBean.getGiftName();
        if (message.getToUserId() == 0){
            to = AppUtils.getString(R.string.all);
        }else {
            to = "" + message.getToNickName();
        }
        String from = message.getNickName();
        String avatar = message.getHeadPic();
        int sex = message.getSex();
        giftItem.setTheUserId((int) message.getToUserId());
        giftItem.stayTime = 2500L;
        giftItem.senderId = message.getUserId();
        giftItem.sendGiftSize = message.getNumber();
        return giftItem;
    }
}
