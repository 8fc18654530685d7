package com.lee.module_base.api.bean.family;

/**
 * Posted with the number of gifts sent to the feed at the given list position.
 */
public class EReceiveOnGiftBean {
    public int num;
    public int position;

    public EReceiveOnGiftBean(int num, int position) {
        this.num = num;
        this.position = position;
    }
}
