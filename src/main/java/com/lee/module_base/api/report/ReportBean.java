package com.lee.module_base.api.report;

/**
 * One event reported to the server (business_report): from which service, with its message and
 * code; failures carry the point ReportPoint.ERROR.
 */
public class ReportBean {
    public static final String TYPE_PUSH = "PUSH";
    public static final String TYPE_RONG = "RONG";
    public static final String TYPE_WECHAT = "WECHAT";

    public String point;
    public String type;
    public String message;
    public int code;
    public long time;

    private ReportBean(String point, String type, String message, int code) {
        this.point = point;
        this.type = type;
        this.message = message;
        this.code = code;
        this.time = System.currentTimeMillis();
    }

    /**
     * The user's push choice ("true" or "false").
     */
    public static ReportBean getPush(String message) {
        return new ReportBean(null, TYPE_PUSH, message, 0);
    }

    /**
     * A RongCloud IM connection failure: its message and error code.
     */
    public static ReportBean getRONG(String message, int code) {
        return new ReportBean(ReportPoint.ERROR, TYPE_RONG, message, code);
    }

    /**
     * A WeChat payment result: the platform order and the pay status code.
     */
    public static ReportBean getWeChat(String platformOrder, int payStatus) {
        return new ReportBean(null, TYPE_WECHAT, platformOrder, payStatus);
    }
}
