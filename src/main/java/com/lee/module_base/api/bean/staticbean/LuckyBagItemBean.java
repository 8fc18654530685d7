/*
 * Holds one lucky-bag entry: a per-language name map plus image, resource, price, turntable id,
 * record id and sort order. getGiftName resolves the name for the current language from
 * UserManager; everything else is plain field access with no checks.
 */
package com.lee.module_base.api.bean.staticbean;

import android.text.TextUtils;

import com.lee.module_base.base.manager.UserManager;

import java.util.Map;

public class LuckyBagItemBean {

    private Map<String,String> name;
    private String image;
    private String resource;
    private int price;
    private int turntableId;
    private long id;
    private int sort;

    public LuckyBagItemBean(Map<String, String> name, String image, String resource,
                            int price, int turntableId, long id, int sort) {
        this.name = name;
        this.image = image;
        this.resource = resource;
        this.price = price;
        this.turntableId = turntableId;
        this.id = id;
        this.sort = sort;
    }

    public LuckyBagItemBean() {
    }

    public String getGiftName() {
        if (name == null) {
            return "";
        }
        // Lookup is by exact key: with name {"en": "Gift"} and current language "fr", get returns
        // null and the method falls through to an empty string; no other language is tried as a
        // fallback.
        String lang = UserManager.getInstance().getLanguage();
        String nameLang = this.name.get(lang);
        if (!TextUtils.isEmpty(nameLang)) {
            return nameLang;
        }
        return "";
    }

    public long getId() {
        return this.id;
    }

    public String getImage() {
        return this.image;
    }

    public Map<String, String> getName() {
        return this.name;
    }

    public int getPrice() {
        return this.price;
    }

    public String getResource() {
        return this.resource;
    }

    public int getSort() {
        return this.sort;
    }

    public int getTurntableId() {
        return this.turntableId;
    }

    /**
     * Widens the int into the long id; an int argument binds to this overload and a long argument
     * to the one below, and both write the same field.
     */
    public void setId(int id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setName(Map<String, String> name) {
        this.name = name;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setResource(String resource) {
        this.resource = resource;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setTurntableId(int turntableId) {
        this.turntableId = turntableId;
    }

    public void setId(long id) {
        this.id = id;
    }

}
