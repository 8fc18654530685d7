/*
 * Holds one number-plate item: a per-language name map, image, id, resource and sort. getGoodsName
 * resolves the name for UserManager's current language, and the rest is plain field access.
 */
package com.lee.module_base.api.bean.staticbean;

import android.text.TextUtils;

import com.lee.module_base.base.manager.UserManager;

import java.util.Map;

public class NumberPlateItemBean {

    private Map<String, String> name;
    private String image;
    private long id;
    private String resource;
    private int sort;

    public NumberPlateItemBean(Map<String, String> name, String image, long id,
                               String resource, int sort) {
        this.name = name;
        this.image = image;
        this.id = id;
        this.resource = resource;
        this.sort = sort;
    }

    public NumberPlateItemBean() {
    }

    public String getGoodsName() {
        if (name == null) {
            return "";
        }
        String lang = UserManager.getInstance().getLanguage();
        // Exact-key lookup: a map holding only "en" with current language "de" gives null here,
        // which TextUtils.isEmpty treats like an empty name, so "" is returned.
        String nameLang = this.name.get(lang);
        if (TextUtils.isEmpty(nameLang)) {
            return "";
        }
        return nameLang;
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

    public String getResource() {
        return this.resource;
    }

    public int getSort() {
        return this.sort;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setName(Map<String, String> name) {
        this.name = name;
    }

    public void setResource(String resource) {
        this.resource = resource;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

}
