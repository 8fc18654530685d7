package com.lee.module_base.api.bean.staticbean;

import java.util.Comparator;

/**
 * A room tag (the static "label" resource): its id, its text and its place in the list.
 */
public class TagItemBean {
    private long id;
    private String tag;
    private int sort;

    public long getId() {
        return id;
    }

    public String getTag() {
        return tag;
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
