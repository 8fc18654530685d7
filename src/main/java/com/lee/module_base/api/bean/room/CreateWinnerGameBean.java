/*
 * Holds numeric values for a room such as cost, count, state and self, three user-related IDs, and
 * a list of DataBean entries that each pair a user ID with a win percentage string. Every field is
 * set only through its setter, with no checks.
 */
package com.lee.module_base.api.bean.room;

import java.util.List;

public class CreateWinnerGameBean {
    private int cost;
    private int count;
    private List<DataBean> list;
    private int masterId;
    private long roomId;
    /**
     * Kept as a raw int, not a boolean, so any integer value passes through unchanged.
     */
    private int self;
    private int state;
    /**
     * superWinnerId and roomId are longs while masterId and userId are ints, so these IDs do not
     * share a type.
     */
    private long superWinnerId;
    private int userId;

    public int getCost() {
        return cost;
    }

    public int getCount() {
        return count;
    }

    public List<DataBean> getList() {
        return list;
    }

    public int getMasterId() {
        return masterId;
    }

    public long getRoomId() {
        return roomId;
    }

    public int getSelf() {
        return self;
    }

    public int getState() {
        return state;
    }

    public long getSuperWinnerId() {
        return superWinnerId;
    }

    public int getUserId() {
        return userId;
    }

    public void setCost(int cost) {
        this.cost = cost;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setList(List<DataBean> list) {
        this.list = list;
    }

    public void setMasterId(int masterId) {
        this.masterId = masterId;
    }

    public void setRoomId(long roomId) {
        this.roomId = roomId;
    }

    public void setSelf(int self) {
        this.self = self;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setSuperWinnerId(long superWinnerId) {
        this.superWinnerId = superWinnerId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public static class DataBean {
        private int userId;
        /**
         * This is a String, not a number, so callers must parse it before doing arithmetic and
         * must handle text that does not parse.
         */
        private String winPercent;

        public int getUserId() {
            return userId;
        }

        public String getWinPercent() {
            return winPercent;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public void setWinPercent(String winPercent) {
            this.winPercent = winPercent;
        }
    }
}
