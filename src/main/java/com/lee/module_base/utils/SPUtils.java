/*
 * Wraps the default MMKV key-value store in one shared instance with typed getters and setters. It
 * also defines the string keys for app settings, tokens, privacy and notification switches and
 * static resource versions. The instance is built eagerly when the class loads, so MMKV must
 * already be initialized by then. Read a value with the getter of the same type it was written
 * with, since each getter asks MMKV for one fixed type.
 */
package com.lee.module_base.utils;

import com.tencent.mmkv.MMKV;

public class SPUtils {


    /**
     * Created when the class initializes, for example on the first getInstance call or on reading
     * showSignTime; the final String keys are compile-time constants and do not trigger it.
     */
    private static final SPUtils ourInstance = new SPUtils();
    /**
     * Unlike the other keys this is not final, so any code may reassign it, and later reads and
     * writes would then use the new key.
     */
    public static String showSignTime = "showSignTime";
    //用户token
    public static final String USER_TOKEN = "user_token";

    //ws建立链接所需token
    public static final String WS_TOKEN = "ws_token";

    //设置当前语言区分名称
    public static final String LANGUAGE_CODE = "language_code";

    //是否接受家族群聊消息
    public static final String FAMILY_MESSAGE_GIFT = "family_message_gift";
    public static final String FAMILY_MESSAGE_REPLY = "family_message_reply";
    public static final String FAMILY_MESSAGE_LIKE = "family_message_like";

    //按照本地语言优先显示
    public static final String LANGUAGE_CODE_LOCAL = "language_code_local";
    //记录是否注册
    public static final String IS_REGISTER = "IS_REGISTER";
    // 第一次安装标记
    public static final String IS_FIRST = "IS_FIRST";
    // 是否只展示google登录
    public static final String IS_ONLY_SHOW_GOOGLE = "IS_ONLY_SHOW_GOOGLE";
    // 厅房类型
    public static final String ROOMTYPES = "ROOMTYPES";
    //充值渠道
    public static final String RECHARGE_CHENNEL = "RECHARGE_CHENNEL";
    //头像更换
    public static final String PROFILE_PRICE = "PROFILE_PRICE";
    public static final String PROFILE_DAYS = "PROFILE_DAYS";
    //背景更换
    public static final String BG_PRICE = "BG_PRICE";
    public static final String BG_DAYS = "BG_DAYS";

    /**
     * The key stored in MMKV is "PUSH_STATE", which differs from the constant's name; search by
     * value when tracing this setting.
     */
    public static final String STOP_PUSH = "PUSH_STATE";

    // 麦序名称
    public static final String MIC_NAME = "MIC_NAME";
    // 麦序背景
    public static final String MIC_URL = "MIC_URL";

    //静态资源版本控制
    public static final String STATIC_RESOURCE_VERSION_HOME_BANNER = "STATIC_RESOURCE_VERSION_HOME_BANNER";
    public static final String STATIC_RESOURCE_VERSION_NUMBERPLATE = "STATIC_RESOURCE_VERSION_NUMBERPLATE";
    public static final String STATIC_RESOURCE_VERSION_PENDANT = "STATIC_RESOURCE_VERSION_PENDANT";
    public static final String STATIC_RESOURCE_VERSION_MEDALS = "STATIC_RESOURCE_VERSION_MEDALS";
    public static final String STATIC_RESOURCE_VERSION_BADGE = "STATIC_RESOURCE_VERSION_BADGE";
    public static final String STATIC_RESOURCE_VERSION_LUCKBAG = "STATIC_RESOURCE_VERSION_LUCKBAG";
    public static final String STATIC_RESOURCE_VERSION_FREEGIFT = "STATIC_RESOURCE_VERSION_FREEGIFT";
    public static final String STATIC_RESOURCE_VERSION_GAME = "STATIC_RESOURCE_VERSION_GAME";
    public static final String STATIC_RESOURCE_VERSION_GIFT = "STATIC_RESOURCE_VERSION_GIFT";
    public static final String STATIC_RESOURCE_VERSION_CAR = "STATIC_RESOURCE_VERSION_CAR";
    public static final String STATIC_RESOURCE_VERSION_CHIPGIFT = "STATIC_RESOURCE_VERSION_CHIPGIFT";
    public static final String STATIC_RESOURCE_VERSION_HEAD = "STATIC_RESOURCE_VERSION_HEAD";
    public static final String STATIC_RESOURCE_VERSION_COLOR_NAME = "STATIC_RESOURCE_VERSION_COLOR_NAME";
    public static final String STATIC_RESOURCE_VERSION_backGroundImageModel = "STATIC_RESOURCE_VERSION_backGroundImageModel";
    public static final String STATIC_RESOURCE_VERSION_label = "STATIC_RESOURCE_VERSION_label";
    public static final String STATIC_RESOURCE_VERSION_label_one = "STATIC_RESOURCE_VERSION_label_one";
    public static final String STATIC_RESOURCE_VERSION_search_label = "STATIC_RESOURCE_VERSION_search_label";
    public static final String STATIC_RESOURCE_VERSION_HeadPendant = "STATIC_RESOURCE_VERSION_HeadPendant";
    /**
     * Unlike the other version keys, the stored value has no STATIC_RESOURCE_VERSION_ prefix.
     */
    public static final String STATIC_RESOURCE_VERSION_MemberCard = "MemberCard";
    public static final String STATIC_RESOURCE_VERSION_COUNTRY = "STATIC_RESOURCE_VERSION_COUNTRY";
    //每条公告
    public static final String APP_NOTICE_READ = "app_notice_read1";
    //公告版本
    public static final String NOTICE_VERSION = "app_notice_read_version";
    //关注房间页签版本
    public static final String FOLLOW_ROOM_LIST_VERSION = "FOLLOW_ROOM_LIST_VERSION";
    // host
    public static final String HOST_URL_VERSION = "host_url_version";

    public static final String STATIC_RESOURCE_VERSION_mobileLoginCountry = "STATIC_RESOURCE_VERSION_mobileLoginCountry";

    //<editor-fold desc="隐私设置定义">
    /**
     * 轨迹追踪
     */
    public static final String PRIVACY_TRACKED = "privacy_tracked";
    /**
     * 隐身在线
     */
    public static final String PRIVACY_STEALTH_ONLINE = "privacy_stealth_online";

    /**
     * 勿扰模式
     */
    public static final String PRIVACY_DISTURB = "privacy_disturb";
    //</editor-fold>



    //<editor-fold desc="通知设置定义">

    /**
     * 推送-新消息推送
     */
    public static final String NOTIFICATION_NEW_MESSAGE = "notification_new_message";
    /**
     * 推送-房间粉丝提醒
     */
    public static final String NOTIFICATION_ROOM_FANS_NOTICE  = "notification_room_fans_notice";

    /**
     * 推送-房间访客提醒
     */
    public static final String NOTIFICATION_ROOM_VISITOR_ALERT = "notification_room_visitor_alert";
    /**
     * 推送-交友清单请求
     */
    public static final String NOTIFICATION_CP_REQUEST = "notification_cp_request";
    /**
     * 推送-APP消息
     */
    public static final String NOTIFICATION_APP_MESSAGE = "notification_app_message";
    //</editor-fold>



    private MMKV kv;

    public static SPUtils getInstance() {
        return ourInstance;
    }

    /**
     * Private so that only ourInstance exists; every caller shares the one default MMKV store.
     */
    private SPUtils() {
        kv = MMKV.defaultMMKV();
    }

    /**
     * Missing keys yield defaults: false here, 0 for getInt and getLong, and an empty string for
     * getString; the two-argument overloads let the caller choose the default instead.
     */
    public boolean getBoolean(String key) {
        return kv.getBoolean(key,false);
    }
    public int getInt(String key) {
        return kv.getInt(key,0);
    }
    public long getLong(String key) {
        return kv.getLong(key,0);
    }


    public String getString(String key) {
        return kv.getString(key,"");
    }

    /**
     * The put overloads are chosen by the static type of value: put(key, 5) stores an int and
     * put(key, 5L) a long, so write with the type the later getter expects.
     */
    public void put(String key,String value) {
        kv.putString(key,value);
    }
    public boolean getBoolean(String key,boolean def) {
        return kv.getBoolean(key,def);
    }
    public int getInt(String key,int def) {
        return kv.getInt(key,def);
    }
    public void put(String key,long value) {
        kv.putLong(key,value);
    }
    public void put(String key,boolean value) {
        kv.putBoolean(key,value);
    }
    public void put(String key,int value) {
        kv.putInt(key,value);
    }
    public void put(String key,float value) {
        kv.putFloat(key,value);
    }
    
}
