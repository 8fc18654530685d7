package com.lee.module_base.api.bean.family;

/**
 * Posted with a new reply to the feed at the given list position.
 */
public class EReceiveOneReplyBean {
    public FamilyFeedBean.ReplayBeansBean beansBean;
    public int position;

    public EReceiveOneReplyBean(FamilyFeedBean.ReplayBeansBean beansBean, int position) {
        this.beansBean = beansBean;
        this.position = position;
    }
}
