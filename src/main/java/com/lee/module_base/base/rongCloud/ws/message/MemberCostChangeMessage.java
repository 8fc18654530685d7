package com.lee.module_base.base.rongCloud.ws.message;

/**
 * Room push: the fee or the title of the room's membership changed.
 */
public class MemberCostChangeMessage {
    public Integer cost;
    public String memberTitle;
}
