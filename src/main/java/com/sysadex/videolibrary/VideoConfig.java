/*
 * Process-wide static app id and key, null until set; RtcManager reads the key on each init to
 * choose its engine.
 */
package com.sysadex.videolibrary;

public class VideoConfig {

    private static String appId;
    private static String appKey;

    public static void setAppId(String aId) {
        appId = aId;
    }

    public static void setAppKey(String aKey) {
        appKey = aKey;
    }

    public static String getAppId() {
        return appId;
    }

    public static String getAppKey() {
        return appKey;
    }

}
