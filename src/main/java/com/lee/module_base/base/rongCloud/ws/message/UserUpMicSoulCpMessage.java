/*
 * Carries a room message whose soulCpBeans field holds a single JSON object string. getSoulCpBeans
 * parses that string on every call into a SoulCpBeans with goods id, user ids, gem level and level
 * score. The setter only stores the raw text, so any parsing happens when the value is read.
 */
package com.lee.module_base.base.rongCloud.ws.message;

import android.text.TextUtils;

import com.lee.module_base.utils.GsonUtil;

public class UserUpMicSoulCpMessage extends RoomContentMessage {

    /*soulCpBeans = "{"GoodsId":34,"Level":1,"LevelScore":10,"MicNumber":5,"SoulCpType":2,"ToMicNumber":4}"*/
    public String soulCpBeans;

    /**
     * Callers must check for null: an empty or null string returns null rather than an empty bean,
     * while a non-empty string is handed straight to GsonUtil.getBean.
     */
    public SoulCpBeans getSoulCpBeans() {
        if (!TextUtils.isEmpty(soulCpBeans))
            return GsonUtil.getBean(soulCpBeans, SoulCpBeans.class);
        return null;
    }

    public void setSoulCpBeans(String soulCpBeans) {
        this.soulCpBeans = soulCpBeans;
    }

    /**
     * Plain holder whose int fields cannot hold the JSON nulls that appear for some keys in the
     * array samples of the mic update message.
     */
    public static class SoulCpBeans {
        /*"GoodsId":34,"Level":1,"LevelScore":10,"MicNumber":5,"SoulCpType":2,"ToMicNumber":4*/
        private int goodsId;
        private int userId;
        private int toUserId;
        private int soulGemLevel;
        private int levelScore;

        public int getGoodsId() {
            return goodsId;
        }

        public int getLevelScore() {
            return levelScore;
        }

        public int getSoulGemLevel() {
            return soulGemLevel;
        }

        public int getToUserId() {
            return toUserId;
        }

        public int getUserId() {
            return userId;
        }

        public void setGoodsId(int goodsId) {
            this.goodsId = goodsId;
        }

        public void setLevelScore(int levelScore) {
            this.levelScore = levelScore;
        }

        public void setSoulGemLevel(int soulGemLevel) {
            this.soulGemLevel = soulGemLevel;
        }

        public void setToUserId(int toUserId) {
            this.toUserId = toUserId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }
    }

}
