package com.lee.module_base.api.bean.family;

/**
 * Posted when the "more" menu of a feed at the given position is opened.
 */
public class EMoreBean {
    public FamilyFeedBean familyFeedBean;
    public int position;

    public EMoreBean(FamilyFeedBean familyFeedBean, int position) {
        this.familyFeedBean = familyFeedBean;
        this.position = position;
    }
}
