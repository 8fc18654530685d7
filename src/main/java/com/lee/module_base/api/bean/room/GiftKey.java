/*
 * Combines three IDs into a value key whose equality and hash both use all three fields.
 */
package com.lee.module_base.api.bean.room;

import java.util.Objects;

/**
 * 用于刷礼物key 赠送的人 接收的人 礼物
 */
public class GiftKey {
    /**
     * The fields are public and mutable, so a key must not be changed while it is stored in a hash
     * map.
     */
    public long userId;
    public int goodId;
    public long fromId;

    public GiftKey(long userId, int goodId, long fromId) {
        this.userId = userId;
        this.goodId = goodId;
        this.fromId = fromId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The exact class comparison means a subclass instance never equals a GiftKey, even when
        // its IDs match.
        if (o == null || GiftKey.class != o.getClass()) return false;

        GiftKey giftKey = (GiftKey) o;
        return userId == giftKey.userId
                && goodId == giftKey.goodId
                && fromId == giftKey.fromId;
    }

    @Override
    public int hashCode() {
        return Objects.hash(userId, goodId, fromId);
    }
}
