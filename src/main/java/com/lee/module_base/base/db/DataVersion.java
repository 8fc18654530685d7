/*
 * Keeps string values in a private SharedPreferences file named by CACHE_NAME. getCache returns an
 * empty string for an absent key, saveCache writes asynchronously through apply, and clearCache
 * removes every key; DBManager calls clearCache on a schema upgrade.
 */
package com.lee.module_base.base.db;

import android.content.Context;

import com.lee.module_base.base.application.App;

public class DataVersion {
    private static final String CACHE_NAME = "http_data_cache";
    public static final String PRICE = "static_price";


    public static void clearCache() {
        App.context.getSharedPreferences(CACHE_NAME, Context.MODE_PRIVATE).edit().clear().apply();
    }

    public static String getCache(String key) {
        return App.context.getSharedPreferences(CACHE_NAME, Context.MODE_PRIVATE).getString(key, "");
    }

    public static void saveCache(String key, String value) {
        App.context.getSharedPreferences(CACHE_NAME, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }
}
