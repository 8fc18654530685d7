package com.lee.module_base.api.bean.room;

/**
 * A room event of the event list (nothing reads its fields yet).
 */
public class EventBean {
}
