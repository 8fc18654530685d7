package com.lee.module_base.api.bean.family;

/**
 * Posted when a reply was removed from the feed at the given list position.
 */
public class RemoveOneReplyBean {
    public int position;
    public FamilyFeedBean.ReplayBeansBean ReplayBeansBean;

    public RemoveOneReplyBean(int position, FamilyFeedBean.ReplayBeansBean ReplayBeansBean) {
        this.position = position;
        this.ReplayBeansBean = ReplayBeansBean;
    }
}
