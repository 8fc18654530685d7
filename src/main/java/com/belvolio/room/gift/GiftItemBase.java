package com.belvolio.room.gift;

/**
 * What the room's gift display needs from one gift send: the receiver, the gift, how many were
 * sent and how long the display stays.
 */
public abstract class GiftItemBase {

    public abstract int getTheGiftId();

    public abstract void setTheGiftId(int theGiftId);

    public abstract int getTheUserId();

    public abstract void setTheUserId(int userId);

    public abstract int getTheSendGiftSize();

    public abstract void setTheSendGiftSize(int theGiftSize);

    public abstract long getTheGiftStay();

    public abstract void setTheGiftStay(long stayDuration);
}
