package com.lee.module_base.api.bean.login;

/**
 * The QQ account profile read after a QQ sign-in.
 */
public class QQUserInfo {
    private String nickname;
    private String gender;
    private String figureurl_qq;

    public String getNickname() {
        return nickname;
    }

    public String getGender() {
        return gender;
    }

    public String getFigureurl_qq() {
        return figureurl_qq;
    }
}
