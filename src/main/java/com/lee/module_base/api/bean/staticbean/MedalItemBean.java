/*
 * Models one medal with per-language maps for name, description, progress and prize, plus a list
 * of LeveBean entries that each hold an image and a resource. Converter turns that list to and
 * from a JSON string with Gson so it fits a single column. getMedalName resolves the display name
 * for UserManager's current language and returns an empty string when none matches.
 */
package com.lee.module_base.api.bean.staticbean;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lee.module_base.base.manager.UserManager;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

public class MedalItemBean {
    private Map<String, String> name;
    private int sort;
    private Map<String, String> desc;
    private Map<String, String> progress;
    private Map<String, String> prize;

    private long id;

    /**
     * getLeve/getLevel and setLeve/setLevel all read or write this one field, so either name pair
     * sees the other's changes.
     */
    private List<LeveBean> level;

    private String image;

    public MedalItemBean(Map<String, String> name, int sort,
                         Map<String, String> desc, Map<String, String> progress,
                         Map<String, String> prize, long id, List<LeveBean> level,
                         String image) {
        this.name = name;
        this.sort = sort;
        this.desc = desc;
        this.progress = progress;
        this.prize = prize;
        this.id = id;
        this.level = level;
        this.image = image;
    }

    public MedalItemBean() {
    }

    public Map<String, String> getDesc() {
        return this.desc;
    }

    public long getId() {
        return this.id;
    }

    public String getImage() {
        return this.image;
    }

    public List<LeveBean> getLeve() {
        return this.level;
    }

    public List<LeveBean> getLevel() {
        return this.level;
    }

    public String getMedalName() {
        if (name == null) {
            return "";
        }
        // The name map is keyed by language code and looked up exactly; a missing or empty entry
        // gives "" rather than another language's name.
        String lang = UserManager.getInstance().getLanguage();
        String nameLang = this.name.get(lang);
        if (!TextUtils.isEmpty(nameLang)) {
            return nameLang;
        }
        return "";
    }

    public Map<String, String> getName() {
        return this.name;
    }

    public Map<String, String> getPrize() {
        return this.prize;
    }

    public Map<String, String> getProgress() {
        return this.progress;
    }

    public int getSort() {
        return this.sort;
    }

    public void setDesc(Map<String, String> desc) {
        this.desc = desc;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setLeve(List<LeveBean> leve) {
        this.level = leve;
    }

    public void setLevel(List<LeveBean> level) {
        this.level = level;
    }

    public void setName(Map<String, String> name) {
        this.name = name;
    }

    public void setPrize(Map<String, String> prize) {
        this.prize = prize;
    }

    public void setProgress(Map<String, String> progress) {
        this.progress = progress;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    /**
     * Holds one level's image and resource; Gson in Converter reads and writes these two fields,
     * matching them by field name.
     */
    public static class LeveBean {
        private String image;
        private String resource;

        public String getImage() {
            return image;
        }

        public String getResource() {
            return resource;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public void setResource(String resource) {
            this.resource = resource;
        }
    }

    /**
     * Pairs the to-database and to-entity conversions for the level list; a round trip keeps
     * content but not emptiness, since an empty list is written as null and read back as null, not
     * as an empty list.
     */
    public static class Converter {
        // Untyped entry points that delegate to the typed conversions below
        public Object convertToDatabaseValue(Object value) {
            // The casts select the typed overloads at compile time; an argument of any other type
            // throws ClassCastException.
            return convertToDatabaseValue((List) value);
        }

        public Object convertToEntityProperty(Object value) {
            return convertToEntityProperty((String) value);
        }

        public String convertToDatabaseValue(List<LeveBean> beans) {
            if (beans == null || beans.size() == 0) {
                return null;
            }
            return new Gson().toJson(beans);
        }

        public List<LeveBean> convertToEntityProperty(String name) {
            if (name == null) {
                return null;
            }

            // An anonymous TypeToken subclass keeps the List<LeveBean> element type at runtime, so
            // Gson builds LeveBean objects instead of generic maps; malformed JSON makes fromJson
            // throw.
            Type type = new TypeToken<List<LeveBean>>() {
            }.getType();
            return new Gson().fromJson(name, type);
        }
    }
}
