package com.lee.module_base.base.rongCloud.ws.message;

/**
 * Push of the super-winner result: what the winner won (gold); type is the push it came with.
 */
public class SuperWinnerRewardMessage extends RoomContentMessage {
    public int gold;
    public String type;
}
