/*
 * Wraps a response with an int code, a long timestamp and a DataBean holding an entry's id, name,
 * counts, status, long start and end times, and a list of AttrsBean. Every level implements
 * Serializable, so the whole tree, including the attrs list, can go through Java serialization.
 * Each AttrsBean can be turned into a separate GoodsBean with toGoodsNameBean.
 */
package com.lee.module_base.api.bean.user;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 扭蛋信息
 */
public class GashaponInfoBean implements Serializable {

    /**
     * code and timestamp default to 0 and data to null until set, so callers of getData must check
     * for null.
     */
    private int code;
    private DataBean data;
    private long timestamp;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * This nested type must itself be Serializable. Otherwise, serializing the outer bean would
     * throw NotSerializableException whenever data is non-null.
     */
    public static class DataBean implements Serializable {

        private long endTime;
        private int freeNum;
        private int id;
        private String name;
        private int num;
        private long startTime;
        private int status;
        /**
         * attrs may be null after construction or deserialization when the value was absent; read
         * it through getAttrs, which replaces null with an empty list.
         */
        private List<AttrsBean> attrs;

        /**
         * On a read that finds attrs null, this creates an empty ArrayList and stores it, so the
         * method never returns null. The list returned is the bean's own, so adding to it changes
         * this bean. After setAttrs(null), the next read builds a fresh empty list.
         */
        public List<AttrsBean> getAttrs() {
            if (attrs == null) {
                attrs = new ArrayList<>();
            }
            return attrs;
        }

        public long getEndTime() {
            return endTime;
        }

        public int getFreeNum() {
            return freeNum;
        }

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public int getNum() {
            return num;
        }

        public long getStartTime() {
            return startTime;
        }

        public int getStatus() {
            return status;
        }

        public void setAttrs(List<AttrsBean> attrs) {
            this.attrs = attrs;
        }

        public void setEndTime(long endTime) {
            this.endTime = endTime;
        }

        public void setFreeNum(int freeNum) {
            this.freeNum = freeNum;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public void setStartTime(long startTime) {
            this.startTime = startTime;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        /**
         * One attribute of the entry; it is Serializable so the attrs list inside DataBean can be
         * written along with it.
         */
        public static class AttrsBean implements Serializable {

            private int chipNum;
            private String color;
            private int colorType;
            private int expireDay;
            private int goodsId;
            /**
             * goodsImage has a setter but no getter, so within this class its value is read only
             * by toGoodsNameBean.
             */
            private String goodsImage;
            private int goodsNum;
            private String goodsType;
            private int sort;
            /**
             * starLeval is used by that spelling in both accessors and in the copy to GoodsBean.
             */
            private int starLeval;

            public int getChipNum() {
                return chipNum;
            }

            public String getColor() {
                return color;
            }

            public int getColorType() {
                return colorType;
            }

            public int getExpireDay() {
                return expireDay;
            }

            public int getGoodsId() {
                return goodsId;
            }

            public int getGoodsNum() {
                return goodsNum;
            }

            public String getGoodsType() {
                return goodsType;
            }

            public int getSort() {
                return sort;
            }

            public int getStarLeval() {
                return starLeval;
            }

            public void setChipNum(int chipNum) {
                this.chipNum = chipNum;
            }

            public void setColor(String color) {
                this.color = color;
            }

            public void setColorType(int colorType) {
                this.colorType = colorType;
            }

            public void setExpireDay(int expireDay) {
                this.expireDay = expireDay;
            }

            public void setGoodsId(int goodsId) {
                this.goodsId = goodsId;
            }

            public void setGoodsImage(String goodsImage) {
                this.goodsImage = goodsImage;
            }

            public void setGoodsNum(int goodsNum) {
                this.goodsNum = goodsNum;
            }

            public void setGoodsType(String goodsType) {
                this.goodsType = goodsType;
            }

            public void setSort(int sort) {
                this.sort = sort;
            }

            public void setStarLeval(int starLeval) {
                this.starLeval = starLeval;
            }

            /**
             * Builds a new GoodsBean through nine setters: chipNum, colorType, expireDay,
             * goodsImage, goodsType, sort, goodsId, goodsNum and starLeval. color is not passed
             * on. Each call returns a separate object holding primitives and immutable Strings, so
             * later changes to this attribute do not reach an earlier result.
             */
            public GoodsBean toGoodsNameBean() {
                GoodsBean bean = new GoodsBean();
                bean.setChipNum(chipNum);
                bean.setColorType(colorType);
                bean.setExpireDay(expireDay);
                bean.setGoodsImage(goodsImage);
                bean.setGoodsType(goodsType);
                bean.setSort(sort);
                bean.setGoodsId(goodsId);
                bean.setGoodsNum(goodsNum);
                bean.setStarLeval(starLeval);
                return bean;
            }
        }
    }
}
