/*
 * Holds one head pendant's id, image, resource and a map of names keyed by language code, and
 * picks the name for the user's current language. Unlike the gift item beans, it carries no
 * greenDAO annotations.
 */
package com.lee.module_base.api.bean.staticbean;

import android.text.TextUtils;

import com.lee.module_base.base.manager.UserManager;

import java.util.Map;

/**
 * 头像挂件
 */
public class HeadPendantItemBean {
    private Map<String, String> name;
    private String image;
    private long id;
    private String resource;

    public HeadPendantItemBean(Map<String, String> name, String image, long id, String resource) {
        this.name = name;
        this.image = image;
        this.id = id;
        this.resource = resource;
    }

    public HeadPendantItemBean() {
    }

    /**
     * Uses the language from UserManager as the key into the name map. It returns "" when the map
     * is null or the entry is missing or empty, and falls back to no other language; for example,
     * {"en":"Crown"} with language "zh" gives "".
     */
    public String getGoodsName() {
        if (name == null) {
            return "";
        }
        String cacheLan = UserManager.getInstance().getLanguage();
        String trueName = name.get(cacheLan);
        if (!TextUtils.isEmpty(trueName)) {
            return trueName;
        }
        return "";
    }

    public long getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public Map<String, String> getName() {
        return name;
    }

    public String getResource() {
        return resource;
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
}
