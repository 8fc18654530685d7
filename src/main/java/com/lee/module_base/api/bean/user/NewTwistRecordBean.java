/*
 * Holds one record of a user receiving goods: a count, a star value, the user's id and name, and a
 * per-language goods name map.
 */
package com.lee.module_base.api.bean.user;

import com.lee.module_base.base.manager.UserManager;

import java.util.Map;

public class NewTwistRecordBean {
    private Map<String,String> goodsName;
    private int num;
    private int star;
    private int userId;
    private String userName;

    /**
     * Returns "" when the map is null or has no entry for the current UserManager language, and
     * the stored string otherwise. getGoodsName returns the raw map for callers that need every
     * language.
     */
    public String getGoodName() {
        if(goodsName == null){
            return "";
        }
        String lang = UserManager.getInstance().getLanguage();
        if(goodsName.containsKey(lang)){
            return goodsName.get(lang);
        }
        return "";
    }

    public Map<String,String> getGoodsName() {
        return goodsName;
    }

    public int getNum() {
        return num;
    }

    public int getStar() {
        return star;
    }

    public int getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setGoodsName(Map<String,String> goodsName) {
        this.goodsName = goodsName;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setStar(int star) {
        this.star = star;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
