/*
 * Describes a combo gift send; micNumber can be set through the constructor, and isAddChat starts
 * false.
 */
package com.lee.module_base.base.rongCloud.ws.message;

/**
 * 礼物连送
 */
public class RoomGifCombMessage extends RoomContentMessage {
    public String bombUser;//爆炸
    public int micNumber;
    public boolean isAddChat = false;

    public RoomGifCombMessage() {
    }

    public RoomGifCombMessage(int micNumber) {
        this.micNumber = micNumber;
    }
}
