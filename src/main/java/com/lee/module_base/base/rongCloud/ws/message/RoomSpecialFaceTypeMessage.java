/*
 * Carries a special face sent in a room as a game type plus a value such as a dice point, with a
 * flag for showing it on all mics. Two factories fill these fields and then call the inherited
 * setUerBean.
 */
package com.lee.module_base.base.rongCloud.ws.message;

//指定表情消息
public class RoomSpecialFaceTypeMessage extends RoomContentMessage {
    private int gameType;//类型:发类型,发点数
    private int gameValue; //点数 如:6点
    /**
     * Public and set by neither factory, so it stays false until the receiving side changes it.
     */
    public boolean isShow; //是否显示按钮,在收到的地方控制
    private boolean isAll;  //是否全麦显示

    public RoomSpecialFaceTypeMessage() {
    }

    public int getGameType() {
        return gameType;
    }

    public int getGameValue() {
        return gameValue;
    }

    public boolean isAll() {
        return isAll;
    }

    public void setAll(boolean all) {
        isAll = all;
    }

    public void setGameType(int gameType) {
        this.gameType = gameType;
    }

    public void setGameValue(int gameValue) {
        this.gameValue = gameValue;
    }

    /**
     * Leaves isAll at its default false; the three-argument overload is the one that can show it
     * on every mic.
     */
    public static RoomSpecialFaceTypeMessage getMessage(int gameType, int gameValue) {
        RoomSpecialFaceTypeMessage roomTextMessage = new RoomSpecialFaceTypeMessage();
        roomTextMessage.setGameType(gameType);
        roomTextMessage.setGameValue(gameValue);
        setUerBean(roomTextMessage);
        return roomTextMessage;
    }

    public static RoomSpecialFaceTypeMessage getMessage(int gameType, int gameValue, boolean isAll) {
        RoomSpecialFaceTypeMessage roomTextMessage = new RoomSpecialFaceTypeMessage();
        roomTextMessage.setGameType(gameType);
        roomTextMessage.setGameValue(gameValue);
        roomTextMessage.setAll(isAll);
        setUerBean(roomTextMessage);
        return roomTextMessage;
    }
}
