package com.lee.module_base.api.bean.event;

/**
 * Posted when the user asks to wear a profile pendant: which pendant, its validity and its type.
 */
public class DressUpPendant {
    public long pendantId;
    public long startTime;
    public long endTime;
    public int type;

    public DressUpPendant(long pendantId, long startTime, long endTime, int type) {
        this.pendantId = pendantId;
        this.startTime = startTime;
        this.endTime = endTime;
        this.type = type;
    }
}
