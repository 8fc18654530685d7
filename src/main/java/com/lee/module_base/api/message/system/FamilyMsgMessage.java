package com.lee.module_base.api.message.system;

import com.lee.module_base.api.bean.family.FamilyMessageBean;

/**
 * A family feed notice (like, comment, reply, gift) with when and of which type.
 */
public class FamilyMsgMessage {
    private FamilyMessageBean info;
    private long time;
    private String type;

    public FamilyMessageBean getInfo() {
        return info;
    }

    public long getTime() {
        return time;
    }

    public String getType() {
        return type;
    }
}
