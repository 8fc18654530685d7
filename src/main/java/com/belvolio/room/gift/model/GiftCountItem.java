package com.belvolio.room.gift.model;

import com.lee.module_base.api.bean.staticbean.GiftItemBean;

/**
 * Pairs a count with a gift item bean in public mutable fields. The constructor stores both
 * without any checks, so a null bean is accepted.
 */
public class GiftCountItem {

    public int count;
    public GiftItemBean giftItem;

    public GiftCountItem(int count, GiftItemBean giftItem) {
        this.count = count;
        this.giftItem = giftItem;
    }
}
