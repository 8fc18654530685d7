package com.lee.module_base.api.bean.user;

import com.lee.module_base.api.bean.staticbean.GiftItemBean;
import com.lee.module_base.api.bean.staticbean.ProfilePendantItemBean;

import java.util.ArrayList;
import java.util.List;

/**
 * A profile pendant as the gift wall shows it: the pendant, how many times it was lit, when it
 * expires, and the gifts that light it.
 */
public class GiftPendantUIBean {
    public int userId;
    public int expire;
    public int pendantId;
    public int num;
    public ProfilePendantItemBean giftItemBean;
    /**
     * Wear time left while the pendant is lit; 0 when it is not.
     */
    public long time;
    public long startTime;
    public long endTime;
    public int type;
    public List<PendantUiBean> list = new ArrayList<>();

    /**
     * One gift needed for the pendant: how many of it, whether the user owns enough, and how many
     * are still missing.
     */
    public static class PendantUiBean {
        public GiftItemBean giftItemBean;
        public int num;
        public boolean complete;
        public int leftNum;

        public PendantUiBean(GiftItemBean giftItemBean) {
            this.giftItemBean = giftItemBean;
        }
    }
}
