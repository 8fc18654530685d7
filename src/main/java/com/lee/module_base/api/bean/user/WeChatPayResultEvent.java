package com.lee.module_base.api.bean.user;

/**
 * Posted with the result of a WeChat payment: the platform order and the pay status code.
 */
public class WeChatPayResultEvent {
    public String platformOrder;
    public int payStatus;

    public WeChatPayResultEvent(String platformOrder, int payStatus) {
        this.platformOrder = platformOrder;
        this.payStatus = payStatus;
    }
}
