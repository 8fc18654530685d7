package com.lee.module_base.api.bean.event;

/**
 * Posted when the user turns gift animation filtering on or off.
 */
public class FilterAnim {
    public boolean isFilter;

    public FilterAnim(boolean isFilter) {
        this.isFilter = isFilter;
    }
}
