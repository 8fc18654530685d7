package com.chad.library.adapter.base.entity;

public interface ItemTypeProvider {

    int getItemType();
}
