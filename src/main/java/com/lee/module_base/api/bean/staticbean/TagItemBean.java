package com.lee.module_base.api.bean.staticbean;

import java.util.Comparator;

/**
 * A room tag (the static "label" resource): its id, its text and its place in the list.
 */
public class TagItemBean {
    private long id;
    private String tag;
    private int sort;

    public TagItemBean() {
    }

    /** As TagItemBeanDao reads a stored tag back. */
    public TagItemBean(long id, String tag, int sort) {
        this.id = id;
        this.tag = tag;
        this.sort = sort;
    }

    public long getId() {
        return id;
    }

    public String getTag() {
        return tag;
    }

    public int getSort() {
        return sort;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    /**
     * Orders tags by sort, highest first, as BannerItemBean.CompareBySort does.
     */
    public static class CompareBySort implements Comparator<TagItemBean> {
        @Override
        public int compare(TagItemBean o1, TagItemBean o2) {
            return Integer.compare(o2.sort, o1.sort);
        }
    }
}
