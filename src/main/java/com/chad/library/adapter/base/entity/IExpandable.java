/*
 * Item that can be expanded, holding a level and sub items.
 */
package com.chad.library.adapter.base.entity;

import java.util.List;

public interface IExpandable<T> {

    int getLevel();

    boolean isExpanded();

    void setExpanded(boolean expanded);

    List<T> getSubItems();
}
