/*
 * Describes a room lottery notice: a gift id, image, count and price, a trigger time, and a map of
 * names, all held as plain fields behind accessors.
 */
package com.lee.module_base.base.rongCloud.ws.message;

import java.util.Map;

public class TopRoomLotteryNoticeMessage extends RoomContentMessage {

    private int goodId;
    private String image;
    private Map<String, String> name;
    private int number;
    private int price;
    private long triggerTime;

    public int getGoodId() {
        return goodId;
    }

    public String getImage() {
        return image;
    }

    /**
     * Returns the map itself with no language lookup, unlike TopGiftNoticeMessage.getGiftName, so
     * callers choose the entry and must handle a null map.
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
