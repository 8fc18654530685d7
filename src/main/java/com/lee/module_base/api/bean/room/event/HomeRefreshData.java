package com.lee.module_base.api.bean.room.event;

/**
 * Posted to scroll the home room list to the top and refresh it.
 */
public class HomeRefreshData {
}
