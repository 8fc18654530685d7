package com.lee.module_base.api.bean.staticbean;

import java.util.Map;

/**
 * A tag offered on the search page: its name, colour and id (SEARCH_TAG_ITEM_BEAN table).
 */
public class SearchTagItemBean {
    /**
     * The name per language.
     */
    private Map<String, String> name;
    private String color;
    private long id;
    /**
     * The tag text the search and home pages list (not kept in the SEARCH_TAG_ITEM_BEAN table).
     */
    private String tag;

    public SearchTagItemBean(Map<String, String> name, String color, long id) {
        this.name = name;
        this.color = color;
        this.id = id;
    }

    public Map<String, String> getName() {
        return name;
    }

    public void setName(Map<String, String> name) {
        this.name = name;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}
