/*
 * Holds the profile-completion form data that data binding shows on screen and that the view model
 * validates and submits. Only setNickName notifies bound views, so after other changes the screens
 * set the bean again to refresh.
 */
package com.belvolio.login.event;

import android.text.TextUtils;

import androidx.databinding.BaseObservable;

import java.io.Serializable;

// 完善资料页面的表单数据，通过 binding 绑定到页面
public class ProfileForm extends BaseObservable implements Serializable {
    private String phone;
    public String avatarPath; // 头像路径
    /**
     * -1 means no gender chosen; the view model's checks also reject 0.
     */
    private int gender = -1;   // 性别
    private String nickName;   // 姓名
    /**
     * 0 means no birthday picked, and the view model treats it as missing.
     */
    private long birthday;    // 生日
    private String intro = ""; // 自我简介

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
        notifyPropertyChanged(6);
    }

    public String getPhone() {
        return phone;
    }

    public String getIntro() {
        // Returns an empty string instead of null, so callers such as submitUserInfo can call trim
        // on the result.
        return TextUtils.isEmpty(intro) ? "" : intro;
    }

    public String getNickName() {
        return nickName;
    }



    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public long getBirthday() {
        return birthday;
    }


    public String getAvatarPath() {
        return avatarPath;
    }

    public void setBirthday(long birthday) {
        this.birthday = birthday;
    }
}
