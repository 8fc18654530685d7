package com.lee.module_base.api.bean.room.event;

/**
 * Posted when the home room list starts (true) or stops (false) showing its refresh.
 */
public class HomeShowRefresh {
    public boolean show;

    public HomeShowRefresh(boolean show) {
        this.show = show;
    }
}
