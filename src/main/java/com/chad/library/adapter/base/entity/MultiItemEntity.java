package com.chad.library.adapter.base.entity;

/**
 * BRVAH 2.x (completes the library package held here): an item that names its view type;
 * it is the library's name for {@link ItemTypeProvider}.
 */
public interface MultiItemEntity extends ItemTypeProvider {
    @Override
    int getItemType();
}
