/*
 * Wraps a dress-up entry as a section-list row: the header constructor builds a titled header row,
 * and the other constructor stores the entry both in the base class and in beansBean.
 */
package com.lee.module_base.api.bean.user;

import com.chad.library.adapter.base.entity.SectionEntity;

public class MyDressupUiBean extends SectionEntity<UserProfileBean.DressPackBean.DataBean.SpecialBeansBean> {

    public UserProfileBean.DressPackBean.DataBean.SpecialBeansBean beansBean;

    /**
     * beansBean stays null for rows built with this constructor, so read it only when the row is
     * not a header.
     */
    public MyDressupUiBean(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public MyDressupUiBean(UserProfileBean.DressPackBean.DataBean.SpecialBeansBean t) {
        super(t);
        beansBean = t;
    }


}
