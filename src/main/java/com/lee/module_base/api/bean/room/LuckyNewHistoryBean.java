/*
 * Stores one user's name and id with a count and a language-keyed goods name, which getGoodsName
 * resolves against UserManager's current language.
 */
package com.lee.module_base.api.bean.room;

import android.text.TextUtils;

import com.lee.module_base.base.manager.UserManager;

import java.util.Map;

public class LuckyNewHistoryBean {
    private Map<String,String> goodsName;
    private int num;
    private int userId;
    private String userName;

    /**
     * Gives "" for a null map, a missing language key or an empty entry, and never returns null.
     */
    public String getGoodsName() {
        if (goodsName == null) {
            return "";
        }
        String name = goodsName.get(UserManager.getInstance().getLanguage());
        return !TextUtils.isEmpty(name) ? name : "";
    }

    public int getNum() {
        return num;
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

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
