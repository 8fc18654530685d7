package com.lee.module_base.api.bean.family;

/**
 * Posted when a reply was added to a feed.
 */
public class AddOneReply {
    public FamilyFeedBean.ReplayBeansBean bean;

    public AddOneReply(FamilyFeedBean.ReplayBeansBean bean) {
        this.bean = bean;
    }
}
