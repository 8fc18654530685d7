/*
 * Holds one ranked room entry: room id, image and name, its rank and score, an online flag, and
 * display extras (dress-up, medals, level info). Every member is a plain accessor with no checks.
 * Nested objects and the medal list stay null until set, and rank and score keep whatever was
 * stored.
 */
package com.lee.module_base.api.bean.room;

import com.lee.module_base.api.bean.user.DressUpBean;
import com.lee.module_base.api.bean.user.LevelInfoBean;
import com.lee.module_base.api.bean.user.MedalBean;

import java.util.List;

public class RoomLuckyRankBean {

    private long roomId;
    private String roomImage;
    private String roomName;
    /**
     * Stored as given; nothing here orders entries or derives rank from score.
     */
    private int rank;
    private int score;
    /**
     * Defaults to false until setOnline runs.
     */
    private boolean online;
    private DressUpBean dressBean;
    /**
     * Null until setMedalBeans runs; the getter returns the stored list itself.
     */
    private List<MedalBean> medalBeans;
    private LevelInfoBean levelInfoBean;

    public LevelInfoBean getLevelInfoBean() {
        return levelInfoBean;
    }

    public void setLevelInfoBean(LevelInfoBean levelInfoBean) {
        this.levelInfoBean = levelInfoBean;
    }

    public boolean isOnline() {
        return online;
    }

    public void setOnline(boolean online) {
        this.online = online;
    }

    public DressUpBean getDressBean() {
        return dressBean;
    }

    public void setDressBean(DressUpBean dressBean) {
        this.dressBean = dressBean;
    }

    public List<MedalBean> getMedalBeans() {
        return medalBeans;
    }

    public void setMedalBeans(List<MedalBean> medalBeans) {
        this.medalBeans = medalBeans;
    }

    public long getRoomId() {
        return roomId;
    }

    public void setRoomId(long roomId) {
        this.roomId = roomId;
    }

    public String getRoomImage() {
        return roomImage;
    }

    public void setRoomImage(String roomImage) {
        this.roomImage = roomImage;
    }

    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }
}
