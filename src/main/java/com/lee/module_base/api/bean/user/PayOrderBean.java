package com.lee.module_base.api.bean.user;

/**
 * The WeChat Pay order the server prepared: the fields of the pay request sent to WeChat.
 */
public class PayOrderBean {
    private String appId;
    private String partnerId;
    private String prepayId;
    private String packageName;
    private String nonceStr;
    private String timeStamp;
    private String sign;

    public String getAppId() {
        return appId;
    }

    public String getPartnerId() {
        return partnerId;
    }

    public String getPrepayId() {
        return prepayId;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getNonceStr() {
        return nonceStr;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public String getSign() {
        return sign;
    }
}
