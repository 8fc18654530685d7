/*
 * Holds a shared key-to-URL map, guarded by one lock, that resolves image paths, looks up URLs by
 * key and tells whether a URL points at a server in the map.
 */
package com.lee.module_base.base.request.manager;

import android.text.TextUtils;

import com.lee.module_base.utils.LogUtils;

import okhttp3.HttpUrl;

import java.util.HashMap;
import java.util.Map;

public class UrlManager {

    private static Object lock = new Object();


    public static Map<String, String> urlMap = new HashMap<>();

    public static boolean canUse() {
        synchronized (lock) {
            return urlMap.size() > 0;
        }
    }

    /**
     * Empty input gives an empty string, and absolute URLs and local paths come back unchanged.
     * Anything else is appended to the base_image_uri entry with no separator, so "X/" and "a.png"
     * give "X/a.png". With no base entry the result is null.
     */
    public static String getRealHeadPath(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        synchronized (lock) {
            if (url.startsWith("http://") || url.startsWith("https://") || url.startsWith("/data") || url.startsWith("/storage") || url.contains("com.lee.module_base")) {
                return url;
            }
            String uri = urlMap.get("base_image_uri");
            if (!TextUtils.isEmpty(uri) && !TextUtils.isEmpty(url)) {
                return uri + url;
            }
        }
        return null;
    }

    public static String getUrl(String key) {
        synchronized (lock) {
            // An unknown key is returned as it is.
            return urlMap.containsKey(key) ? urlMap.get(key) : key;
        }
    }

    /**
     * Whether the url is on one of the app's own servers: the scheme, host and port of an entry.
     */
    public static boolean isAppUrl(String url) {
        HttpUrl target = HttpUrl.parse(url);
        if (target == null) {
            return false;
        }
        synchronized (lock) {
            for (String value : urlMap.values()) {
                HttpUrl own = value == null ? null : HttpUrl.parse(value);
                if (own != null && own.scheme().equals(target.scheme()) && own.host().equals(target.host()) && own.port() == target.port()) {
                    return true;
                }
            }
        }
        return false;
    }

    public static void put(Map<String, String> urlMap) {
        LogUtils.iTag("urltest", "put:" + urlMap);
        synchronized (lock) {
            // Merges into the map: existing keys are overwritten and none are removed.
            UrlManager.urlMap.putAll(urlMap);
        }
    }
}
