/*
 * Child row under Level0Item that wraps one RechargeProductsBean and always reports item type 2,
 * which differs from Level0Item's default of 1; it also implements Serializable.
 */
package com.lee.module_base.api.bean.user;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

public class Level1Item implements MultiItemEntity, Serializable {

    private RechargeProductsBean item;

    public Level1Item(RechargeProductsBean item) {
        this.item = item;
    }

    public RechargeProductsBean getItem() {
        return item;
    }

    public void setItem(RechargeProductsBean item) {
        this.item = item;
    }

    @Override
    public int getItemType() {
        return 2;
    }

}
