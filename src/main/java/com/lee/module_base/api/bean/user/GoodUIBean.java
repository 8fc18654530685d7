/*
 * Adapts a GoodsBean into a sectioned list item: either a header that carries a level and text, or
 * a goods row.
 */
package com.lee.module_base.api.bean.user;

import com.chad.library.adapter.base.entity.SectionEntity;

public class GoodUIBean extends SectionEntity<GoodsBean> {

   public  int level;
    public GoodsBean goodsBean;
    public GoodUIBean(boolean isHeader, int level,String header) {
        super(isHeader, header);
        this.level=level;

    }

    public GoodUIBean(GoodsBean data) {
        super(data);
        this.goodsBean=data;
    }

}
