package com.lee.module_base.api.bean.login;

/**
 * Posted with the result of the one-key phone login: whether it can be used and its token.
 */
public class PhoneAutoEvent {
    public boolean isCanAuto;
    public String token;

    public PhoneAutoEvent(boolean isCanAuto, String token) {
        this.isCanAuto = isCanAuto;
        this.token = token;
    }
}
