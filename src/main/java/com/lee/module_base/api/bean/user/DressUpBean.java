/*
 * Serializable holder of a user's chosen dress-up item ids plus head picture, sex and user id. The
 * five ids are private behind accessors, while headPicImage, sex and userId are public fields read
 * and written directly.
 */
package com.lee.module_base.api.bean.user;

import java.io.Serializable;

/**
 * All fields are primitives or String, so Java serialization can write the whole object without
 * further work.
 */
public class DressUpBean implements Serializable {
    private int badgeId;             //徽章id
    private int colourNickId;           //名字颜色id
    private int dynamicHeadId;          //动态头像id
    private int headPendantId;          //头像框id
    private int numberPlateId;          //车牌id
    public String headPicImage;     //头像
    public int sex;
    public int userId;

    /**
     * This constructor is declared explicitly because adding the String constructor removes Java's
     * implicit no-argument one. It leaves every id, sex and userId at 0 and headPicImage at null.
     */
    public DressUpBean() {
    }

    public int getBadgeId() {
        return badgeId;
    }

    public int getColourNickId() {
        return colourNickId;
    }

    public int getDynamicHeadId() {
        return dynamicHeadId;
    }

    public int getHeadPendantId() {
        return headPendantId;
    }

    public int getNumberPlateId() {
        return numberPlateId;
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

    public void setHeadPendantId(int headPendantId) {
        this.headPendantId = headPendantId;
    }

    public void setNumberPlateId(int numberPlateId) {
        this.numberPlateId = numberPlateId;
    }


    /**
     * Sets only headPicImage; all ids, sex and userId stay at 0.
     */
    public DressUpBean(String headPicImage) {
        this.headPicImage = headPicImage;
    }
}
