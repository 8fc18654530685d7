package com.lee.module_base.utils;

/**
 * Reports the app's business events (sign-up, recharge, the signed-in user) to the analytics
 * service. There is no analytics service here: the events only go to the log.
 */
public final class EventUtils {

    private EventUtils() {
    }

    public static void register(String method) {
        LogUtils.iTag("EventUtils", "register", method);
    }

    public static void setUserInfo(String userId) {
        LogUtils.iTag("EventUtils", "user", userId);
    }

    public static void recharge(String itemType, String itemName, String itemId, int amount,
                                String channel, String currency, boolean success, int price) {
        LogUtils.iTag("EventUtils", "recharge", itemType, itemName, itemId, amount, channel, currency, success, price);
    }
}
