/*
 * Carries the privilege settings for one nobleman type as a flat set of fields plus a nested
 * UpgradeAwardBeanBean of three strings; accessors copy values without conversion. Several values
 * that read as rates or discounts are stored as String, while counts and prices are int.
 * Arithmetic on the string fields therefore needs parsing first, but the ints can be used
 * directly.
 */
package com.lee.module_base.api.bean.user;

public class NoblePowersConfigBean {

    /**
     * backgroundDiscount, exchangePromotion, flowImprovement, giftReturn, levelAcceleration and
     * storeDiscount are text; each is null until set, and null is a different state from a zero
     * value.
     */
    private String backgroundDiscount;
    private String exchangePromotion;
    private String flowImprovement;
    /**
     * freeKickingCount, goldCoinDay, lockRoomPrice, noKicking, numberFriends and popularity are 0
     * when unset, so an unset value cannot be told apart from an explicit 0.
     */
    private int freeKickingCount;
    private String giftReturn;
    private int goldCoinDay;
    private String levelAcceleration;
    private int lockRoomPrice;
    private int noKicking;
    private int noblemanType;
    private int numberFriends;
    private int popularity;
    private String storeDiscount;
    /**
     * Null unless set, so callers must check it before reading pendant, profilePendant or
     * taillight.
     */
    private UpgradeAwardBeanBean upgradeAwardBean;

    public String getBackgroundDiscount() {
        return backgroundDiscount;
    }

    public String getExchangePromotion() {
        return exchangePromotion;
    }

    public String getFlowImprovement() {
        return flowImprovement;
    }

    public int getFreeKickingCount() {
        return freeKickingCount;
    }

    public String getGiftReturn() {
        return giftReturn;
    }

    public int getGoldCoinDay() {
        return goldCoinDay;
    }

    public String getLevelAcceleration() {
        return levelAcceleration;
    }

    public int getLockRoomPrice() {
        return lockRoomPrice;
    }

    public int getNoKicking() {
        return noKicking;
    }

    public int getNoblemanType() {
        return noblemanType;
    }

    public int getNumberFriends() {
        return numberFriends;
    }

    public int getPopularity() {
        return popularity;
    }

    public String getStoreDiscount() {
        return storeDiscount;
    }

    public UpgradeAwardBeanBean getUpgradeAwardBean() {
        return upgradeAwardBean;
    }

    public void setBackgroundDiscount(String backgroundDiscount) {
        this.backgroundDiscount = backgroundDiscount;
    }

    public void setExchangePromotion(String exchangePromotion) {
        this.exchangePromotion = exchangePromotion;
    }

    public void setFlowImprovement(String flowImprovement) {
        this.flowImprovement = flowImprovement;
    }

    public void setFreeKickingCount(int freeKickingCount) {
        this.freeKickingCount = freeKickingCount;
    }

    public void setGiftReturn(String giftReturn) {
        this.giftReturn = giftReturn;
    }

    public void setGoldCoinDay(int goldCoinDay) {
        this.goldCoinDay = goldCoinDay;
    }

    public void setLevelAcceleration(String levelAcceleration) {
        this.levelAcceleration = levelAcceleration;
    }

    public void setLockRoomPrice(int lockRoomPrice) {
        this.lockRoomPrice = lockRoomPrice;
    }

    public void setNoKicking(int noKicking) {
        this.noKicking = noKicking;
    }

    public void setNoblemanType(int noblemanType) {
        this.noblemanType = noblemanType;
    }

    public void setNumberFriends(int numberFriends) {
        this.numberFriends = numberFriends;
    }

    public void setPopularity(int popularity) {
        this.popularity = popularity;
    }

    public void setStoreDiscount(String storeDiscount) {
        this.storeDiscount = storeDiscount;
    }

    public void setUpgradeAwardBean(UpgradeAwardBeanBean upgradeAwardBean) {
        this.upgradeAwardBean = upgradeAwardBean;
    }

    /**
     * Holds three string values, pendant, profilePendant and taillight, each null until set and
     * returned unchanged.
     */
    public static class UpgradeAwardBeanBean {
        private String pendant;
        private String profilePendant;
        private String taillight;

        public String getPendant() {
            return pendant;
        }

        public String getProfilePendant() {
            return profilePendant;
        }

        public String getTaillight() {
            return taillight;
        }

        public void setPendant(String pendant) {
            this.pendant = pendant;
        }

        public void setProfilePendant(String profilePendant) {
            this.profilePendant = profilePendant;
        }

        public void setTaillight(String taillight) {
            this.taillight = taillight;
        }
    }
}
