/*
 * Holds a room lottery prize notice: prize id, image, count, diamond price, trigger time and a
 * name map, with the winner's details inherited from RoomContentMessage. Unlike the gift notice it
 * offers no language lookup, so callers pick the name entry themselves from getName.
 */
package com.lee.module_base.base.rongCloud.ws.message;

import java.util.Map;

public class NormalRoomLotteryNoticeMessage extends RoomContentMessage {

    private int goodId;            //奖品ID
    private String image;        //图片地址
    private Map<String,String> name;			//奖品名称
    private int number;        	//获得奖品数量
    private int price;            	//获奖道具价格（钻石）
    private long triggerTime;    //触发时间

    public int getGoodId() {
        return goodId;
    }

    public String getImage() {
        return image;
    }

    /**
     * May return null, so callers must handle both a missing map and a missing language key.
     */
    public Map<String, String> getName() {
        return name;
    }

    public int getNumber() {
        return number;
    }

    public int getPrice() {
        return price;
    }

    public long getTriggerTime() {
        return triggerTime;
    }

    public void setGoodId(int goodId) {
        this.goodId = goodId;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setName(Map<String, String> name) {
        this.name = name;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setTriggerTime(long triggerTime) {
        this.triggerTime = triggerTime;
    }
}
