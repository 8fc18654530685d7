/*
 * Models one user's profile as a mix of public fields and private fields with accessors, covering
 * identity, sex, pictures, levels, family, noble status, medals, invite codes and several flags.
 * Some getters never return null: getLevelInfoBean, getNobleUserBean and getMedal create and store
 * a default object on the first call. getDressCurrent does the same, then refreshes that object
 * from the user's picture and sex. Equality and hashing use only userId, so beans for the same
 * user compare equal whatever their other fields hold. isStopPush reads a shared preference
 * through SPUtils, and getBindMobileTip derives a masked display string from bindMobile.
 */
package com.lee.module_base.api.bean.login;

import android.text.TextUtils;

import com.lee.module_base.api.bean.family.FamilyBean;
import com.lee.module_base.api.bean.user.DressUpBean;
import com.lee.module_base.api.bean.user.LevelInfoBean;
import com.lee.module_base.api.bean.user.MedalBean;
import com.lee.module_base.api.bean.user.NobleUserBean;
import com.lee.module_base.utils.SPUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

@SuppressWarnings("all")
public class UserBean {
    /**
     * 男
     */
    public static final int SEX_BOY = 1;
    /**
     * 女
     */
    public static final int SEX_GIRL = 2;
    /**
     * 获取的用户ID
     */
    public long userId;
    /**
     * 用户昵称
     */
    public String nickName;
    /**
     * 性别，1：男 2：女
     */
    private int sex;
    /**
     * 头像
     */
    public String headPicUrl;
    /**
     * 签名
     */
    private String signature;
    /**
     * 用户类型
     */
    private int userType;


    /*******************************房间排序需要数据************************************/
    /**
     * 魅力等级
     */
    public int charmLevel;
    /**
     * 富有等级
     */
    public int richesLevel;
    /*******************************房间排序需要数据************************************/

    /**
     * 城市
     */
    private String city;
    /**
     * 生日
     */
    private long birthday;
    /**
     * 唯一标识，用户所在地区
     */
    private String surfing;
    /**
     * 家族ID
     */
    public int familyId;
    /**
     * 家族名称
     */
    public String familyName;
    /**
     * 是否允许消息推送
     */
    private boolean stopPush;
    /**
     * 用户令牌
     */
    private String token;
    /**
     * 是否屏蔽定向消息
     */
    private boolean disturb;
    /**
     * 贵族对象
     */
    public NobleUserBean nobleUserBean;

    /**
     * 等级对象
     */
    private LevelInfoBean levelInfoBean;

    /**
     * 家族
     */
    private FamilyBean familyBean;

    /**
     * 骑士助手
     */
    public List<SelectAccountBean.AccountBean> list;

    /**
     * 头像框
     */
    private DressUpBean dressCurrent;

    /**
     * 综艺推送
     */
    private boolean turntableNotice;

    /**
     * 隐藏贡献榜
     */
    private boolean hideContribution;

    /**
     * 上次活跃时间
     */
    private long activeTime;

    /**
     * 徽章
     */
    private List<MedalBean> medal;

    /**
     * 注册时间
     */
    private long registerTime;

    /**
     * 追踪用户 1-是
     */
    private boolean tracked;

    /**
     * 绑定手机号
     */
    private String bindMobile;

    /**
     * 邀请码
     */
    private String inviteCode;

    /**
     * 我的邀请码
     */
    private String inviteUserCode;

    /**
     * nickname直接微信授权的字段
     */
    public Map<String, String> weChatUserInfo;

    /**
     * 骑士CP
     */
    private long cpUserId;

    /**
     * 用户国籍
     */
    private String userCountry;

    /**
     * 注册新客标识
     */
    private String childrenCode;

    /**
     * 注册新客
     */
    private int registerType;

    /**
     * 衣服模型
     */
    private String verifyPicUrl;

    // 1用户3官方
    private int verifyCode;

    /**
     * A plain flag read by isOnlineShow and written by setOnlineShow; it is false until set.
     */
    private boolean onlineShow;

    /**
     * Kept apart from the private token field; getToken and setToken use that field, not this one.
     */
    public String gwtToken;

    /**
     * Written only through setProfileImage; getDressCurrent takes its picture from verifyPicUrl or
     * headPicUrl and does not read this field.
     */
    public String profileImage;


    /**
     * 头像框
     */
    public DressUpBean getDressCurrent() {
        // Creating the bean lazily lets the method always return a non-null object, even when no
        // dress data was ever set or setDressCurrent(null) was called.
        if (dressCurrent == null){
            dressCurrent= new DressUpBean();
        }
        // The verify picture wins whenever it is non-empty. With verifyPicUrl "v.png" and
        // headPicUrl "h.png" the result is "v.png". With verifyPicUrl null or "" it falls back to
        // "h.png", which may itself be null.
        String imageUrl = !TextUtils.isEmpty(getVerifyPicUrl()) ? getVerifyPicUrl() : getHeadPicUrl();
        // These two fields are rewritten on every call, so any values placed in them on an object
        // passed to setDressCurrent are replaced. Because the stored reference is that same
        // object, the caller's instance changes too.
        dressCurrent.headPicImage = imageUrl;
        dressCurrent.sex = getSex();
        return dressCurrent;
    }

    public void setDressCurrent(DressUpBean dressCurrent) {
        this.dressCurrent = dressCurrent;
    }

    public String getChildrenCode() {
        return childrenCode;
    }

    public void setActiveTime(long activeTime) {
        this.activeTime = activeTime;
    }

    public long getActiveTime() {
        return activeTime;
    }

    public boolean isTurntableNotice() {
        return turntableNotice;
    }

    public void setTurntableNotice(boolean turntableNotice) {
        this.turntableNotice = turntableNotice;
    }

    public void setHideContribution(boolean hideContribution) {
        this.hideContribution = hideContribution;
    }

    public boolean isHideContribution() {
        return hideContribution;
    }

    public LevelInfoBean getLevelInfoBean() {
        // A missing level is replaced by level 1 with score 0, and that object is kept, so later
        // calls return the same instance and changes made to it persist.
        if (levelInfoBean == null) {
            levelInfoBean = new LevelInfoBean();
            levelInfoBean.setLevel(1);
            levelInfoBean.setScore(0L);
        }
        return levelInfoBean;
    }

    public void setLevelInfoBean(LevelInfoBean levelInfoBean) {
        this.levelInfoBean = levelInfoBean;
    }

    public FamilyBean getFamilyBean() {
        return familyBean;
    }

    public void setFamilyBean(FamilyBean familyBean) {
        this.familyBean = familyBean;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    @Override
    public boolean equals(Object obj) {
        // Only the user ID decides equality; the nickname, the token and every other field are
        // ignored. Because the check uses instanceof, a subclass instance with the same ID also
        // counts as equal.
        if (this == obj) {
            return true;
        } else {
            if (!(obj instanceof UserBean)) {
                return false;
            } else {
                UserBean s = (UserBean) obj;
                // For example, two beans with userId 42 but different nicknames are equal, so a
                // HashSet keeps only the first one added.
                if (this.getUserId() != s.getUserId()) {
                    return false;
                } else {
                    return true;
                }
            }
        }
    }

    @Override
    public int hashCode() {
        // Hashes the same single field that equals compares, which keeps equal beans in the same
        // hash bucket. Changing userId while the bean sits in a hash-based collection would make
        // it unfindable.
        return Objects.hash(this.getUserId());
    }

    public int getSex() {
        return sex;
    }

    public String getHeadPicUrl() {
        return headPicUrl;
    }

    public long getUserId() {
        return userId;
    }

    public String getNickName() {
        return nickName;
    }

    public String getSignature() {
        return signature;
    }

    public String getToken() {
        return token;
    }

    public int getUserType() {
        return userType;
    }

    public boolean isStopPush() {
        // Returns the PUSH_STATE value from the SPUtils preference store, or false when that key
        // has never been written.
        return SPUtils.getInstance().getBoolean("PUSH_STATE", false);
    }

    public boolean isDisturb() {
        return disturb;
    }

    public boolean isOnlineShow() {
        return onlineShow;
    }

    public void setOnlineShow(boolean onlineShow) {
        this.onlineShow = onlineShow;
    }

    /**
     * 设置是否接收定向消息
     */
    public void setDisturb(boolean disturb) {
        this.disturb = disturb;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getCity() {
        return city;
    }

    public long getBirthday() {
        return birthday;
    }

    public void setCity(String city) {
        this.city = city;
    }


    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setHeadPicUrl(String headPicUrl) {
        this.headPicUrl = headPicUrl;
    }

    public void setProfileImage(String profileImage) {
        this.profileImage = profileImage;
    }

    public void setBirthday(long birthday) {
        this.birthday = birthday;
    }

    public NobleUserBean getNobleUserBean() {
        // A missing noble object is replaced by one with zero score, type, start time and end
        // time. It is stored, so later calls share the same instance.
        if (nobleUserBean == null) {
            nobleUserBean = new NobleUserBean();
            nobleUserBean.setScore(0);
            nobleUserBean.setNobleType(0);
            nobleUserBean.setEndTime(0L);
            nobleUserBean.setStartTime(0L);
            nobleUserBean.setNobleType(0);
        }
        return nobleUserBean;
    }

    public void setNobleUserBean(NobleUserBean nobleUserBean) {
        this.nobleUserBean = nobleUserBean;
    }

    public String getSurfing() {
        return surfing;
    }

    public void setSurfing(String surfing) {
        this.surfing = surfing;
    }

    public long getRegisterTime() {
        return registerTime;
    }

    public void setRegisterTime(long registerTime) {
        this.registerTime = registerTime;
    }

    public boolean isTracked() {
        return tracked;
    }

    public List<MedalBean> getMedal() {
        // An empty ArrayList is created and kept, so callers can iterate without a null check, and
        // anything they add stays in this bean.
        if (medal == null) {
            medal = new ArrayList<>();
        }
        return medal;
    }

    public void setMedal(List<MedalBean> medal) {
        this.medal = medal;
    }

    public void setTracked(boolean tracked) {
        this.tracked = tracked;
    }

    public String getBindMobile() {
        return bindMobile;
    }

    public void setBindMobile(String bindMobile) {
        this.bindMobile = bindMobile;
    }

    public String getBindMobileTip() {
        // A null or empty number produces a fixed placeholder label instead of a masked value.
        if (TextUtils.isEmpty(bindMobile)) {
            return "未绑定";
        }
        // Only values exactly 11 characters long are masked: the first three characters, four
        // asterisks, then everything from index 7, so "13812345678" becomes "138****5678". A value
        // of any other length is returned unchanged.
        if (bindMobile.length() == 11) {
            return bindMobile.substring(0, 3) + "****" + bindMobile.substring(7);
        }
        return bindMobile;
    }

    public String getInviteCode() {
        return inviteCode;
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }

    public String getInviteUserCode() {
        return inviteUserCode;
    }

    public void setInviteUserCode(String inviteUserCode) {
        this.inviteUserCode = inviteUserCode;
    }

    public long getCpUserId() {
        return cpUserId;
    }

    public void setCpUserId(long cpUserId) {
        this.cpUserId = cpUserId;
    }

    public String getUserCountry() {
        return userCountry;
    }

    public void setUserCountry(String userCountry) {
        this.userCountry = userCountry;
    }

    public int getRegisterType() {
        return registerType;
    }

    public void setRegisterType(int registerType) {
        this.registerType = registerType;
    }

    public String getVerifyPicUrl() {
        return verifyPicUrl;
    }

    public void setVerifyPicUrl(String verifyPicUrl) {
        this.verifyPicUrl = verifyPicUrl;
    }

    public int getVerifyCode() {
        return verifyCode;
    }

    public void setVerifyCode(int verifyCode) {
        this.verifyCode = verifyCode;
    }

    public void setChildrenCode(String childrenCode) {
        this.childrenCode = childrenCode;
    }

    public void setStopPush(boolean stopPush) {
        this.stopPush = stopPush;
    }
}
