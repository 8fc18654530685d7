package com.lee.module_base.api.bean.family;

/**
 * Posted with a feed just published, to put it at the top of the family feed list.
 */
public class EFeedRefreshBean {
    public FamilyFeedBean feedBean;
}
