package com.lee.module_base.api.bean.family;

/**
 * Posted to stop the scrolling of the feed detail page of the given tab.
 */
public class EStopScrollBean {
    public int type;

    public EStopScrollBean(int type) {
        this.type = type;
    }
}
