/*
 * Converts between Java objects and JSON through one shared Gson instance built once when the
 * class loads, so every method here uses the same date pattern. The getBean overloads catch parse
 * failures, log them and return null. GsonToBean and GsonToList let Gson's exceptions reach the
 * caller. cloneBean makes a deep copy by writing an object to a string and reading it back.
 */
package com.lee.module_base.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.lee.module_base.base.rongCloud.ws.message.RoomGiftMessage;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Gson工具类
 */

public class GsonUtil {

    private static Gson gson = null;

    static {

        if (gson == null) {
            // Date fields are written and parsed with this year-month-day hour:minute:second
            // pattern, so a date string in any other layout fails to parse.
            gson = (new GsonBuilder()).setDateFormat("yyyy-MM-dd HH:mm:ss").create();
        }

    }

    private GsonUtil() {
    }

    /**
     * 将对象转成json格式
     *
     * @return String
     */
    public static String GsonString(Object object) {
        String gsonString = null;
        if (gson != null) {
            gsonString = gson.toJson(object);
        }
        return gsonString;
    }

    /**
     * 将json格式转成对象
     */
    public static <T> T GsonToBean(String str, Class<T> cls) {
        T t = null;
        if (gson != null) {
            t = gson.fromJson(str, cls);
        }
        return t;
    }

    /**
     * json转数组
     */
    public static <T> List<T> GsonToList(String gsonString, Class<T> cls) {
        List<T> list = new ArrayList<T>();
        if (gson != null) {
            // A top-level value that is not an array makes getAsJsonArray throw. Each element is
            // then bound to cls on its own, so an empty array gives an empty list.
            for (JsonElement jsonElement : JsonParser.parseString(gsonString).getAsJsonArray()) {
                list.add(gson.fromJson(jsonElement, cls));
            }

        }
        return list;
    }

    public static RoomGiftMessage cloneBean(RoomGiftMessage bean) {
        // The round trip through JSON yields an independent copy; if reading it back fails,
        // getBean logs the error and returns null.
        return getBean(GsonString(bean), RoomGiftMessage.class);
    }

    public static <T> T getBean(JsonObject json, TypeToken<T> type) {
        T t = null;
        try {
            if (gson != null) {
                t = gson.fromJson(json, type.getType());
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e(e.getMessage());
        }
        return t;
    }

    /**
     * 是否为json格式数据
     */
    public static boolean isJson(String strJson) {
        try {
            // The result comes from the exceptions. An object such as {"a":1} parses to a map, the
            // String cast throws, and the leading brace gives true. An array or a number also
            // fails the cast but gives false, malformed text gives false, and a quoted string
            // passes the cast and falls through to false.
            String str = (String) gson.fromJson(strJson, Object.class);
        } catch (JsonParseException e) {
            return false;
        } catch (Exception e) {
            if (strJson.startsWith("{")) {
                return true;
            }
            return false;
        }
        return false;
    }

    public static <T> T getBean(String json, Type type) {
        T t = null;
        try {
            if (gson != null) {
                t = gson.fromJson(json, type);
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e(e.getMessage());
        }

        return t;
    }

    public static <T> T getBean(JsonObject json, Type type) {
        T t = null;
        try {
            if (gson != null) {
                t = gson.fromJson(json, type);
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e(e.getMessage());
        }

        return t;
    }
}
