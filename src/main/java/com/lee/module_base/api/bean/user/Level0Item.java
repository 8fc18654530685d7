/*
 * Top-level row for an expandable list: it reports level 0 and an item type, holds Level1Item
 * children through the adapter library's expandable base class, and carries a title and an int
 * resource value for display.
 */
package com.lee.module_base.api.bean.user;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

public class Level0Item extends AbstractExpandableItem<Level1Item> implements MultiItemEntity {

    /**
     * Defaults to 1; only the Level0Item(int) constructor or setTy changes it, so rows built by
     * the other constructors all report item type 1.
     */
    private int ty = 1;

    @Override
    public int getItemType() {
        return ty;
    }


    private String title;
    private int res;

    public int getRes() {
        return res;
    }

    public String getTitle() {
        return title;
    }

    public void setRes(int res) {
        this.res = res;
    }

    public void setTitle(String title) {
        this.title = title;
    }


    public Level0Item(int ty) {
        this.setTy(ty);
    }


    public void setTy(int ty) {
        this.ty = ty;
    }

    public Level0Item(String title, int res) {
        this.title = title;
        this.res = res;
    }

    public Level0Item(String title) {
        this.title = title;
    }

    public Level0Item() {

    }


    @Override
    public int getLevel() {
        return 0;
    }
}
