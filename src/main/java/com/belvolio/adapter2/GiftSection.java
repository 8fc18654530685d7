/*
 * Holds one section of the gift wall: a type index that selects its title, plus the gifts and
 * pendant rows shown under it.
 */
package com.belvolio.adapter2;

import com.lee.module_base.api.bean.staticbean.GiftItemBean;
import com.lee.module_base.api.bean.user.GiftPendantUIBean;

import java.util.List;

public class GiftSection {
    public int type;
    public List<GiftItemBean> gifts;
    public List<GiftPendantUIBean> pendants;

    public GiftSection() {
    }

    public GiftSection(List<GiftItemBean> gifts, List<GiftPendantUIBean> pendants, int type) {
        this.gifts = gifts;
        this.pendants = pendants;
        this.type = type;
    }
}
