package com.lee.module_base.api.bean.family;

/**
 * Posted when a reply under a feed is clicked: opens the feed details at that reply.
 */
public class ReplyAdapterGotoDetailsBean {
    public FamilyFeedBean item;
    public int position;
    public int type;
    public FamilyFeedBean.ReplayBeansBean replyItem;

    public ReplyAdapterGotoDetailsBean(FamilyFeedBean item, int position, int type, FamilyFeedBean.ReplayBeansBean replyItem) {
        this.item = item;
        this.position = position;
        this.type = type;
        this.replyItem = replyItem;
    }
}
