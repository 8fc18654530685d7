/*
 * Describes a record that pairs a goods id, star and type with a user's id, nickname, head
 * picture, sex, surfing value and a nested dress bean. Accessors only read and write fields, with
 * no checks, and unset numbers read 0. The public itemBean field, a CarItemBean, has no getter or
 * setter and nothing here fills it, so whoever builds the bean must assign it directly and readers
 * must expect null.
 */
package com.lee.module_base.api.bean.room;

import com.lee.module_base.api.bean.staticbean.CarItemBean;

public class RoomCarItemBean {
    private int goodsId;
    private int userId;
    private String nickName;
    private String headPic;
    private int sex;
    /**
     * surfing is an int here, as in RankFirstDataBean, but a String in RankRoomBean.
     */
    private int surfing;
    private DressBeanBean dressBean;
    private int star;
    private int type;
    public CarItemBean itemBean;

    public DressBeanBean getDressBean() {
        return dressBean;
    }

    public int getGoodsId() {
        return goodsId;
    }

    public String getHeadPic() {
        return headPic;
    }

    public String getNickName() {
        return nickName;
    }

    public int getSex() {
        return sex;
    }

    public int getStar() {
        return star;
    }

    public int getSurfing() {
        return surfing;
    }

    public int getType() {
        return type;
    }

    public int getUserId() {
        return userId;
    }

    public void setDressBean(DressBeanBean dressBean) {
        this.dressBean = dressBean;
    }

    public void setGoodsId(int goodsId) {
        this.goodsId = goodsId;
    }

    public void setHeadPic(String headPic) {
        this.headPic = headPic;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setStar(int star) {
        this.star = star;
    }

    public void setSurfing(int surfing) {
        this.surfing = surfing;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    /**
     * Has the same fields as RankFirstBean.RankFirstDataBean.DressBeanBean but is a distinct type,
     * so one cannot be passed where the other is expected; values must be copied field by field.
     */
    public static class DressBeanBean {

        private int userId;
        private int dynamicHeadId;
        private int headPendantId;
        private int colourNickId;
        private int badgeId;
        private String dynamicHeadUrl;

        public int getBadgeId() {
            return badgeId;
        }

        public int getColourNickId() {
            return colourNickId;
        }

        public int getDynamicHeadId() {
            return dynamicHeadId;
        }

        public String getDynamicHeadUrl() {
            return dynamicHeadUrl;
        }

        public int getHeadPendantId() {
            return headPendantId;
        }

        public int getUserId() {
            return userId;
        }

        public void setBadgeId(int badgeId) {
            this.badgeId = badgeId;
        }

        public void setColourNickId(int colourNickId) {
            this.colourNickId = colourNickId;
        }

        public void setDynamicHeadId(int dynamicHeadId) {
            this.dynamicHeadId = dynamicHeadId;
        }

        public void setDynamicHeadUrl(String dynamicHeadUrl) {
            this.dynamicHeadUrl = dynamicHeadUrl;
        }

        public void setHeadPendantId(int headPendantId) {
            this.headPendantId = headPendantId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }
    }
}
