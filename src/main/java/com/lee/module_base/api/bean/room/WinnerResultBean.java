/*
 * Plain data holder for a winner game's figures: cost, counts, gold, start, end and create times,
 * winner ids, a String-keyed map of WinnerUserBean entries and ordered lists of user ids. It has
 * no logic of its own. Each getter hands back the stored value or reference as it is. A list or
 * map that was never set comes back null, and changes made to a returned list or map show up in
 * the bean.
 */
package com.lee.module_base.api.bean.room;

import java.util.List;
import java.util.Map;

public class WinnerResultBean {

    /**
     * Kept in the order it was set, since getDieSortList returns this same list.
     */
    private List<Long> dieSortList;
    private int gold;
    private int currentCount;
    private int state;
    /**
     * Held as an int, while superWinnerId and winnerUserId below are long.
     */
    private int userId;
    private int cost;
    private int count;
    private long endTime;
    private long superWinnerId;
    private long createTime;
    private long winnerUserId;
    private long startTime;
    /**
     * Lookups need a String key; a numeric id must be turned into its string form first.
     */
    private Map<String, WinnerUserBean> users;
    /**
     * The field name starts with a capital letter, while its accessors use the usual
     * getJoinSortList and setJoinSortList form. Code that reads fields by name sees JoinSortList.
     */
    private List<Long> JoinSortList;
    /**
     * The element type is the nested DataBean of CreateWinnerGameBean, so changes to that class
     * affect this list.
     */
    private List<CreateWinnerGameBean.DataBean> list;

    public int getCost() {
        return cost;
    }

    public int getCount() {
        return count;
    }

    public long getCreateTime() {
        return createTime;
    }

    public int getCurrentCount() {
        return currentCount;
    }

    public List<Long> getDieSortList() {
        return dieSortList;
    }

    public long getEndTime() {
        return endTime;
    }

    public int getGold() {
        return gold;
    }

    public List<Long> getJoinSortList() {
        return JoinSortList;
    }

    public List<CreateWinnerGameBean.DataBean> getList() {
        return list;
    }

    public long getStartTime() {
        return startTime;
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

    public Map<String, WinnerUserBean> getUsers() {
        return users;
    }

    public long getWinnerUserId() {
        return winnerUserId;
    }

    public void setCost(int cost) {
        this.cost = cost;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setCurrentCount(int currentCount) {
        this.currentCount = currentCount;
    }

    public void setDieSortList(List<Long> dieSortList) {
        this.dieSortList = dieSortList;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setGold(int gold) {
        this.gold = gold;
    }

    public void setJoinSortList(List<Long> joinSortList) {
        JoinSortList = joinSortList;
    }

    public void setList(List<CreateWinnerGameBean.DataBean> list) {
        this.list = list;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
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

    public void setUsers(Map<String, WinnerUserBean> users) {
        this.users = users;
    }

    public void setWinnerUserId(long winnerUserId) {
        this.winnerUserId = winnerUserId;
    }
}
