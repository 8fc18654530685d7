/*
 * Sends a dice roll result for the room; getMessage stores the rolled value and stamps the current
 * user as sender.
 */
package com.lee.module_base.base.rongCloud.ws.message;

/**
 * 摇色子
 */
public class RoomDiceMessage extends RoomContentMessage {
    public int number;		//摇点的数值 0： 代表狗 1： 代表太阳 2-6：代表相应数字

    public static RoomDiceMessage getMessage(int number) {
        RoomDiceMessage message = new RoomDiceMessage();
        message.number = number;
        setUerBean(message);
        return message;
    }
}
