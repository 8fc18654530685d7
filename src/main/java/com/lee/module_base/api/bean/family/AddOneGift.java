package com.lee.module_base.api.bean.family;

/**
 * Posted when a gift was added under a feed (as a reply row).
 */
public class AddOneGift {
    public FamilyFeedBean.ReplayBeansBean bean;

    public AddOneGift(FamilyFeedBean.ReplayBeansBean bean) {
        this.bean = bean;
    }
}
