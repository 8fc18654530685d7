/*
 * Holds a room rank push: the room id, the period and rank type, and a list of RankBean.RanksBean
 * entries in the sample shape above. Unlike the message classes alongside it, it extends no base
 * class and so has no shared sender fields.
 */
package com.lee.module_base.base.rongCloud.ws.message;

import com.lee.module_base.api.bean.room.RankBean;

import java.util.List;

public class RoomRankNoticeMessage  {

    /**
     * periodType : 1
     * rankType : 1
     * ranks : [{"prettyId":6666666,"rankType":1,"ranking":1,"score":1,"userId":58}]
     * roomId : 508
     */

    private int periodType;
    private int rankType;
    private long roomId;
    private List<RankBean.RanksBean> ranks;


    public int getPeriodType() {
        return periodType;
    }

    public int getRankType() {
        return rankType;
    }

    /**
     * Returns the stored list itself, not a copy, and null if it was never set.
     */
    public List<RankBean.RanksBean> getRanks() {
        return ranks;
    }

    public long getRoomId() {
        return roomId;
    }

    public void setPeriodType(int periodType) {
        this.periodType = periodType;
    }

    public void setRankType(int rankType) {
        this.rankType = rankType;
    }

    public void setRanks(List<RankBean.RanksBean> ranks) {
        this.ranks = ranks;
    }

    public void setRoomId(long roomId) {
        this.roomId = roomId;
    }
}
