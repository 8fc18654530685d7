/*
 * Wraps a response code and a list of DataBean entries, each linking a goods id to two user ids
 * with a level, a level score, a nickname, an avatar URL and a version timestamp. Both classes
 * implement Serializable, so the whole object, list included, can go through Java serialization as
 * long as the list implementation supports it.
 */
package com.lee.module_base.api.bean.user;

import java.io.Serializable;
import java.util.List;

public class ProfileSoulGemBean implements Serializable {

    private int code;
    /**
     * Null until set; callers must handle both a missing list and an empty one.
     */
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        private int goodsId;
        private String headImageUrl;
        /**
         * Starts at 1, not 0, so an entry whose level is never set reads as level 1.
         */
        private int level = 1;
        private int levelScore;
        private String nickName;
        private int toUserId;
        private int userId;
        /**
         * Kept as a long exactly as supplied; nothing here sorts or compares entries by it.
         */
        private long versionTime;

        public int getGoodsId() {
            return goodsId;
        }

        public String getHeadImageUrl() {
            return headImageUrl;
        }

        public int getLevel() {
            return level;
        }

        public int getLevelScore() {
            return levelScore;
        }

        public String getNickName() {
            return nickName;
        }

        public int getToUserId() {
            return toUserId;
        }

        public int getUserId() {
            return userId;
        }

        public long getVersionTime() {
            return versionTime;
        }

        public void setGoodsId(int goodsId) {
            this.goodsId = goodsId;
        }

        public void setHeadImageUrl(String headImageUrl) {
            this.headImageUrl = headImageUrl;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public void setLevelScore(int levelScore) {
            this.levelScore = levelScore;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public void setToUserId(int toUserId) {
            this.toUserId = toUserId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public void setVersionTime(long versionTime) {
            this.versionTime = versionTime;
        }
    }
}
