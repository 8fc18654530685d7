package com.lee.module_base.api.message.system;

/**
 * The daily reward of a noble (its content is not read: the balance is reloaded).
 */
public class UserNobleEveryDayPrizeMessage {
    private Object info;

    public Object getInfo() {
        return info;
    }
}
