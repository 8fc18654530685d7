/*
 * Holds one profile pendant: a per-language name map, image, id, sort and resource. getPendantName
 * resolves the name for UserManager's current language; the other members are plain field access.
 */
package com.lee.module_base.api.bean.staticbean;

import android.text.TextUtils;

import com.lee.module_base.base.manager.UserManager;

import java.util.Map;

public class ProfilePendantItemBean {

    private Map<String, String> name;
    private String image;
    private long id;
    private int sort;
    private String resource;

    public ProfilePendantItemBean(Map<String, String> name, String image, long id,
                                  int sort, String resource) {
        this.name = name;
        this.image = image;
        this.id = id;
        this.sort = sort;
        this.resource = resource;
    }

    /**
     * The no-argument constructor leaves name null, so getPendantName returns "" until setName is
     * called.
     */
    public ProfilePendantItemBean() {
    }

    public long getId() {
        return this.id;
    }

    public String getImage() {
        // Both branches return the stored image, so a null or empty value comes back unchanged.
        if (TextUtils.isEmpty(image)){
            return image;
        }

        return this.image;
    }

    public Map<String, String> getName() {
        return this.name;
    }


    public String getPendantName() {
        if (name == null) {
            return "";
        }
        String lang = UserManager.getInstance().getLanguage();
        // Exact-key lookup by the current language; a missing, null or empty entry gives "" with
        // no fallback to another language.
        String nameLang = this.name.get(lang);
        if (!TextUtils.isEmpty(nameLang)) {
            return nameLang;
        }
        return "";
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
