/*
 * Describes one country for phone login: area code, per-language name, image URL, state, sort
 * order, abbreviation and database id. getCountryName picks the name for UserManager's current
 * language, and CompareBySort orders items by sort, highest first.
 */
package com.lee.module_base.api.bean.staticbean;

import android.text.TextUtils;

import com.lee.module_base.base.manager.UserManager;

import java.util.Comparator;
import java.util.Map;

public class MobileCountryItemBean {

    private String areaCode;
    private Map<String, String> name;
    private String imageUrl;
    private int state;
    private int sort;

    /**
     * Starts as an empty string only for the no-argument constructor; the full constructor and
     * setAbbr store whatever they get, null included.
     */
    private String abbr = "";
    private long id;//数据库记录id

    public MobileCountryItemBean(String areaCode, Map<String, String> name, String imageUrl,
                                 int state, int sort, String abbr, long id) {
        this.areaCode = areaCode;
        this.name = name;
        this.imageUrl = imageUrl;
        this.state = state;
        this.sort = sort;
        this.abbr = abbr;
        this.id = id;
    }

    public MobileCountryItemBean() {
    }

    public String getAbbr() {
        return this.abbr;
    }

    public String getAreaCode() {
        return this.areaCode;
    }

    public String getCountryName() {
        if (name != null) {
            // Exact key lookup in the name map; a missing or empty entry returns "" and no
            // fallback language is tried.
            String lang = UserManager.getInstance().getLanguage();
            String nameLang = this.name.get(lang);
            if (TextUtils.isEmpty(nameLang)) {
                return "";
            } else {
                return nameLang;
            }
        } else {
            return "";
        }
    }

    public long getId() {
        return this.id;
    }

    public String getImageUrl() {
        return this.imageUrl;
    }

    public Map<String, String> getName() {
        return this.name;
    }

    /**
     * Boxes the int into an Integer so CompareBySort can call compareTo on it; the value is never
     * null.
     */
    public Integer getSort() {
        return this.sort;
    }

    public int getState() {
        return this.state;
    }

    public void setAbbr(String abbr) {
        this.abbr = abbr;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setName(Map<String, String> name) {
        this.name = name;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setState(int state) {
        this.state = state;
    }

    /**
     * 按 sort 从大到小排序
     */
    public static class CompareBySort implements Comparator<MobileCountryItemBean> {
        @Override
        public int compare(MobileCountryItemBean first, MobileCountryItemBean second) {
            // The arguments are swapped to sort in descending order: sorts 3, 7 and 5 become 7, 5,
            // 3, and equal sorts compare as 0.
            return second.getSort().compareTo(first.getSort());
        }
    }

}
