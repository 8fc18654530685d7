/*
 * Holds a room message whose MicSoulCp field is a JSON array string with one entry per mic seat.
 * getMicSoulCp parses that string again on every call into MicSoulCpBean objects. MicSoulCpBean
 * declares goods id, user id and mic number fields, and its equality depends only on the mic
 * number, so beans for the same seat match no matter what else they hold.
 */
package com.lee.module_base.base.rongCloud.ws.message;

import android.text.TextUtils;

import com.lee.module_base.utils.GsonUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class UserMicUpdateSoulCpMessage extends RoomContentMessage{

    /*"MicSoulCp": "[{\"GoodsId\":34,\"Level\":1,\"LevelScore\":10,\"MicNumber\":7,\"SoulCpType\":2,\"ToMicNumber\":6},{\"GoodsId\":34,\"Level\":1,\"LevelScore\":10,\"MicNumber\":6,\"SoulCpType\":2,\"ToMicNumber\":7},{\"GoodsId\":34,\"Level\":2,\"LevelScore\":20,\"MicNumber\":3,\"SoulCpType\":2,\"ToMicNumber\":1},{\"GoodsId\":null,\"Level\":null,\"LevelScore\":null,\"MicNumber\":3,\"SoulCpType\":1,\"ToMicNumber\":0},{\"GoodsId\":34,\"Level\":2,\"LevelScore\":20,\"MicNumber\":1,\"SoulCpType\":2,\"ToMicNumber\":3},{\"GoodsId\":34,\"Level\":2,\"LevelScore\":20,\"MicNumber\":5,\"SoulCpType\":2,\"ToMicNumber\":4},{\"GoodsId\":34,\"Level\":2,\"LevelScore\":20,\"MicNumber\":4,\"SoulCpType\":2,\"ToMicNumber\":5},{\"GoodsId\":null,\"Level\":null,\"LevelScore\":null,\"MicNumber\":1,\"SoulCpType\":1,\"ToMicNumber\":0},{\"GoodsId\":null,\"Level\":null,\"LevelScore\":null,\"MicNumber\":6,\"SoulCpType\":1,\"ToMicNumber\":0},{\"GoodsId\":null,\"Level\":null,\"LevelScore\":null,\"MicNumber\":7,\"SoulCpType\":1,\"ToMicNumber\":0},{\"GoodsId\":null,\"Level\":null,\"LevelScore\":null,\"MicNumber\":4,\"SoulCpType\":1,\"ToMicNumber\":0},{\"GoodsId\":null,\"Level\":null,\"LevelScore\":null,\"MicNumber\":5,\"SoulCpType\":1,\"ToMicNumber\":0}]"
    */
    public String MicSoulCp;

    public UserMicUpdateSoulCpMessage() {
    }

    /**
     * Never returns null. An empty or null MicSoulCp, or a null result from GsonToList, gives a
     * new empty list, so callers can iterate without checking.
     */
    public List<MicSoulCpBean> getMicSoulCp() {
        if (TextUtils.isEmpty(MicSoulCp))
            return new ArrayList<>();
        List<MicSoulCpBean> list = GsonUtil.GsonToList(MicSoulCp, MicSoulCpBean.class);
        return list == null ? new ArrayList<>() : list;
    }

    public UserMicUpdateSoulCpMessage(String micSoulCp) {
        MicSoulCp = micSoulCp;
    }

    /**
     * One seat entry from the MicSoulCp array. Only the three declared fields can receive values;
     * the other keys in the sample are not stored here.
     */
    public static class MicSoulCpBean {
        /*"GoodsId":34,"Level":1,"LevelScore":10,"MicNumber":7,"SoulCpType":2,"ToMicNumber":6*/
        private int goodsId;
        private int userId;
        private int micNumber;

        public MicSoulCpBean() {
        }

        /**
         * Sets only the mic number and leaves goods id and user id at 0. This is enough to compare
         * against parsed beans, since equals reads nothing else.
         */
        public MicSoulCpBean(int micNumber) {
            this.micNumber = micNumber;
        }

        /**
         * Two beans are equal when their mic numbers match, even if their goods or user ids
         * differ. For example, new MicSoulCpBean(7) equals a parsed bean with mic number 7, so
         * List.contains or remove finds that seat's entry.
         */
        @Override
        public boolean equals(Object obj) {
            if (this == obj) return true;
            if (!(obj instanceof MicSoulCpBean)) return false;
            MicSoulCpBean bean = (MicSoulCpBean) obj;
            return getMicNumber() == bean.getMicNumber();
        }

        /**
         * Hashes the same single field that equals compares, which keeps the bean consistent in
         * hash-based sets and maps.
         */
        @Override
        public int hashCode() {
            return Objects.hash(getMicNumber());
        }

        public int getGoodsId() {
            return goodsId;
        }

        public int getMicNumber() {
            return micNumber;
        }

        public int getUserId() {
            return userId;
        }

        public void setGoodsId(int goodsId) {
            this.goodsId = goodsId;
        }

        public void setMicNumber(int micNumber) {
            this.micNumber = micNumber;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }
    }

}
