package com.lee.module_base.base.rongCloud.ws.message;

/**
 * 参与竞猜
 */
public class RoomGuessMessage extends RoomContentMessage {
    /**
     * This class fills no sender fields itself.
     */
    public int goodsId;//商品 id
    public String guessId;//竞猜 id
    public int state;//状态
    public String teamUserName;//队伍
}
