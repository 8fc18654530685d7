package com.lee.module_base.api.bean.family;

/**
 * Posted (sticky) with the text of a family feed notice and the id of its feed.
 */
public class ENoticeFamilyBean {
    public String content;
    public String feedId;

    public ENoticeFamilyBean(String content, String feedId) {
        this.content = content;
        this.feedId = feedId;
    }
}
