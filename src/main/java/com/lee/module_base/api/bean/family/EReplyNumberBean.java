package com.lee.module_base.api.bean.family;

/**
 * Posted with the new reply count of the feed shown.
 */
public class EReplyNumberBean {
    public int replyNumber;

    public EReplyNumberBean(int replyNumber) {
        this.replyNumber = replyNumber;
    }
}
