/*
 * Holds one gashapon draw result as plain fields with getters and setters. The only logic is
 * getName, which picks the goods name for the current user's language from the goodName map via
 * UserManager. Nothing is validated or derived, so ints read 0 and references read null until they
 * are set.
 */
package com.lee.module_base.api.bean.user;

import com.lee.module_base.base.manager.UserManager;

import java.util.Map;

/**
 * 扭蛋结果
 */
public class GashaponResult {
    private int chipNum;
    private String color;
    private int colorType;
    private int expireDay;
    private int gashaponId;
    /**
     * Goods names keyed by language. getName looks keys up with the exact string that
     * UserManager's getLanguage returns, so a key must equal that string to be found.
     */
    private Map<String, String> goodName;
    private int goodsId;
    private String goodsImage;
    private String goodsType;
    private int num;
    private int starLeval;
    private int userId;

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

    public int getGashaponId() {
        return gashaponId;
    }

    public Map<String, String> getGoodName() {
        return goodName;
    }

    public int getGoodsId() {
        return goodsId;
    }

    public String getGoodsImage() {
        return goodsImage;
    }

    public String getGoodsType() {
        return goodsType;
    }

    /**
     * Returns an empty string when the map is null or has no entry for the current language. A key
     * that is present returns its stored value as is, so an empty name stored for that language
     * comes back empty. GoodsBean.getName checks the value itself with TextUtils.isEmpty instead.
     */
    public String getName() {
        if (goodName == null) {
            return "";
        }
        // The language is read on every call, so the result follows whatever UserManager returns
        // at that moment.
        String language = UserManager.getInstance().getLanguage();
        if (goodName.containsKey(language)) {
            return goodName.get(language);
        } else {
            return "";
        }
    }

    public int getNum() {
        return num;
    }

    public int getStarLeval() {
        return starLeval;
    }

    public int getUserId() {
        return userId;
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

    public void setGashaponId(int gashaponId) {
        this.gashaponId = gashaponId;
    }

    public void setGoodName(Map<String, String> goodName) {
        this.goodName = goodName;
    }

    public void setGoodsId(int goodsId) {
        this.goodsId = goodsId;
    }

    public void setGoodsImage(String goodsImage) {
        this.goodsImage = goodsImage;
    }

    public void setGoodsType(String goodsType) {
        this.goodsType = goodsType;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setStarLeval(int starLeval) {
        this.starLeval = starLeval;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
