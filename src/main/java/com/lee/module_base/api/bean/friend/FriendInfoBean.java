/*
 * Models one friend for list display: profile fields, intimacy, last activity time, an optional
 * remark and a one-letter pinyin index for alphabetical grouping. conversionBean builds an
 * instance from a UserProfileBean, stamps friendTime with the current clock and derives
 * pinYinIndex from the nickname. The static comparators order lists by intimacy, by last activity,
 * or by pinyin index with "*" first and "#" last. Equality and hashing use friendUserId only. The
 * nested converter classes turn dressBean, levelInfoBean and richesAndCharm into Gson JSON text
 * and back.
 */
package com.lee.module_base.api.bean.friend;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lee.module_base.api.bean.user.DressUpBean;
import com.lee.module_base.api.bean.user.LevelInfoBean;
import com.lee.module_base.api.bean.user.RichAndCharmBean;
import com.lee.module_base.api.bean.user.UserProfileBean;

import com.github.promeg.pinyinhelper.Pinyin;

import java.lang.reflect.Type;
import java.util.Comparator;
import java.util.Objects;

public class FriendInfoBean {
    /**
     * Sorts by intimacy, highest first, because o2 is compared against o1. getIntimacy boxes
     * an int, so this never meets a null.
     */
    public static Comparator<FriendInfoBean> cpComp = new Comparator<FriendInfoBean>() {
        @Override
        public int compare(FriendInfoBean o1, FriendInfoBean o2) {
            return o2.getIntimacy().compareTo(o1.getIntimacy());
        }
    };
    /**
     * Sorts by lastUpdateTime, most recent first, because o2 is compared against o1. Both beans
     * need a non-null lastUpdateTime. The field starts at 0L, but the constructors and
     * setLastUpdateTime store whatever Long they are given.
     */
    public static Comparator<FriendInfoBean> CompareByActiveTime = new Comparator<FriendInfoBean>() {
        @Override
        public int compare(FriendInfoBean o1, FriendInfoBean o2) {
            return o2.getLastUpdateTime().compareTo(o1.getLastUpdateTime());
        }
    };
    public int highNickEnd;
    public int highNickStart;
    public int highRemarkEnd;
    public int highRemarkStart;
    private long friendUserId;
    private long birthday;
    private long friendTime;
    public String city;
    private String headPicUrl;
    private int intimacy;
    /**
     * A boxed Long initialised to 0L, so a bean from the no-arg constructor holds 0 rather than
     * null.
     */
    private Long lastUpdateTime = 0L;
    private int level;
    /**
     * Defaults to the empty string, which getName treats like null and skips.
     */
    private String nickName = "";
    private int sex;
    private int userType;
    private long versionTime;
    private int nobleType;
    private String userCountry;
    private DressUpBean dressBean;
    private LevelInfoBean levelInfoBean;
    private RichAndCharmBean richesAndCharm;
    private String pinYinIndex;
    private String remarks;
    private String surfing;

    /**
     * Does the same as the next constructor except that it takes no nobleType, so that field stays
     * 0.
     */
    public FriendInfoBean(long birthday, long friendTime, String city, long friendUserId, String headPicUrl, int intimacy, Long lastUpdateTime, int level, String nickName, int sex, int userType, long versionTime, String userCountry, DressUpBean dressBean, LevelInfoBean levelInfoBean, RichAndCharmBean richesAndCharm, String pinYinIndex, String remarks, String surfing) {
        this.birthday = birthday;
        this.friendTime = friendTime;
        this.city = city;
        this.friendUserId = friendUserId;
        this.headPicUrl = headPicUrl;
        this.intimacy = intimacy;
        this.lastUpdateTime = lastUpdateTime;
        this.level = level;
        this.nickName = nickName;
        this.sex = sex;
        this.userType = userType;
        this.versionTime = versionTime;
        this.userCountry = userCountry;
        this.dressBean = dressBean;
        this.levelInfoBean = levelInfoBean;
        this.richesAndCharm = richesAndCharm;
        this.pinYinIndex = pinYinIndex;
        this.remarks = remarks;
        this.surfing = surfing;
    }

    /**
     * Stores each argument as passed, with no null checks. Object arguments are shared by
     * reference. Nothing is derived here, so the caller must supply pinYinIndex.
     */
    public FriendInfoBean(long birthday, long friendTime, String city, long friendUserId, String headPicUrl, int intimacy, Long lastUpdateTime, int level, String nickName, int sex, int userType, long versionTime, int nobleType, String userCountry, DressUpBean dressBean, LevelInfoBean levelInfoBean, RichAndCharmBean richesAndCharm, String pinYinIndex, String remarks, String surfing) {
        this.birthday = birthday;
        this.friendTime = friendTime;
        this.city = city;
        this.friendUserId = friendUserId;
        this.headPicUrl = headPicUrl;
        this.intimacy = intimacy;
        this.lastUpdateTime = lastUpdateTime;
        this.level = level;
        this.nickName = nickName;
        this.sex = sex;
        this.userType = userType;
        this.versionTime = versionTime;
        this.nobleType = nobleType;
        this.userCountry = userCountry;
        this.dressBean = dressBean;
        this.levelInfoBean = levelInfoBean;
        this.richesAndCharm = richesAndCharm;
        this.pinYinIndex = pinYinIndex;
        this.remarks = remarks;
        this.surfing = surfing;
    }
    /**
     * Builds a friend entry from a user profile. userEntity and userEntity.getUser() must be
     * non-null. When the inner data bean is null the method returns null and drops the partly
     * filled model. friendTime is the current clock time, not a value taken from the profile.
     * dressBean, city, level, intimacy and remarks are left unset.
     */
    public static FriendInfoBean conversionBean(UserProfileBean userEntity) {
        FriendInfoBean model = new FriendInfoBean();
        model.friendTime = System.currentTimeMillis();
        UserProfileBean.UserBean.DataBean user = userEntity.getUser().getData();
        if (user != null) {
            model.friendUserId = user.getUserId();
            model.headPicUrl = user.getHeadPicUrl();
            model.lastUpdateTime = user.getActiveTime();
            model.nickName = user.getNickName();
            model.sex = user.getSex();
            model.userType = user.getUserType();
            model.surfing = String.valueOf(user.getSurfing());
            // String.valueOf turns a null object into the text "null", not into a null field.
            model.userCountry = String.valueOf(user.getUserCountry());
            model.birthday = user.getBirthday();
            model.setLevelInfoBean(user.levelInfoBean);
            UserProfileBean.CharmBean charmBean = userEntity.getCharm();
            // Charm data is optional; without it richesAndCharm stays null. When present, its
            // getData() must be non-null, because it is dereferenced four times.
            if (charmBean != null) {
                RichAndCharmBean richesAndCharm = new RichAndCharmBean();
                richesAndCharm.setRichesLevel(charmBean.getData().getRichesLevel());
                richesAndCharm.setRiches(charmBean.getData().getRiches());
                richesAndCharm.setCharmLevel(charmBean.getData().getCharmLevel());
                richesAndCharm.setCharm(charmBean.getData().getCharm());
                model.richesAndCharm = richesAndCharm;
            }
            // Derives the one-letter index used by PinyinComparator. The result of Pinyin.toPinyin is split on
            // "-". The first character of the first piece is upper-cased, so a first piece "abc"
            // gives "A".
            try {
                String pinyin = Pinyin.toPinyin(user.getNickName(), "-");
                String[] strings = pinyin.split("-");
                // An empty first piece makes substring(0, 1) throw, and the catch below turns that
                // into "#".
                String index = strings[0].substring(0, 1).toUpperCase();

                // 异常情况处理
                if ("ABCDEFGHIJKLMNOPQRSTUVWXYZ".contains(index)) {
                    model.setPinYinIndex(index);
                } else {
                    model.setPinYinIndex("#");
                }
            } catch (Exception e) {
                model.setPinYinIndex("#");
            }
            return model;
        } else {
            return null;
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (obj == null) {
            return false;
        }
        else if (FriendInfoBean.class == obj.getClass()) {
            FriendInfoBean other = (FriendInfoBean) obj;
            return (this.friendUserId == other.friendUserId);
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // Hashes friendUserId only, which is consistent with equals. Changing friendUserId on a
        // bean already held in a HashSet, or used as a HashMap key, leaves it under the old hash.
        return Objects.hash(friendUserId);
    }

    /**
     * Leaves lastUpdateTime at 0L and nickName at "", and every other field at its Java default.
     * conversionBean starts from this constructor.
     */
    public FriendInfoBean() {
    }

    public long getBirthday() {
        return birthday;
    }

    public void setBirthday(long birthday)
    {
        this.birthday = birthday;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city)
    {
        this.city = city;
    }

    public long getFriendUserId()
    {
        return friendUserId;
    }

    public void setFriendUserId(long friendUserId)
    {
        this.friendUserId = friendUserId;
    }

    public String getHeadPicUrl()
    {
        return headPicUrl;
    }

    public void setHeadPicUrl(String headPicUrl) {
        this.headPicUrl = headPicUrl;
    }

    public Integer getIntimacy() {
        return intimacy;
    }

    public void setIntimacy(int intimacy)
    {
        this.intimacy = intimacy;
    }

    public Long getLastUpdateTime()
    {
        return lastUpdateTime;
    }

    public void setLastUpdateTime(Long lastUpdateTime)
    {
        this.lastUpdateTime = lastUpdateTime;
    }

    public int getLevel()
    {
        return level;
    }

    public void setLevel(int level)
    {
        this.level = level;
    }

    public LevelInfoBean getLevelInfoBean() {
        return levelInfoBean;
    }

    public void setLevelInfoBean(LevelInfoBean levelInfoBean) {
        this.levelInfoBean = levelInfoBean;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName)
    {
        this.nickName = nickName;
    }

    public int getSex()
    {
        return sex;
    }

    public void setSex(int sex)
    {
        this.sex = sex;
    }


    public int getUserType()
    {
        return userType;
    }

    public void setUserType(int userType)
    {
        this.userType = userType;
    }

    public long getVersionTime()
    {
        return versionTime;
    }

    public void setVersionTime(long versionTime)
    {
        this.versionTime = versionTime;
    }

    public int getNobleType()
    {
        return nobleType;
    }

    public void setNobleType(int nobleType)
    {
        this.nobleType = nobleType;
    }

    public String getUserCountry()
    {
        return userCountry;
    }

    public void setUserCountry(String userCountry)
    {
        this.userCountry = userCountry;
    }

    public long getFriendTime() {
        return friendTime;
    }

    public void setFriendTime(long friendTime) {
        this.friendTime = friendTime;
    }

    public String getPinYinIndex()
    {
        return pinYinIndex;
    }

    public void setPinYinIndex(String pinYinIndex)
    {
        this.pinYinIndex = pinYinIndex;
    }

    /**
     * Creates and stores an empty DressUpBean on first read, so this getter never returns null.
     * toString reads the field directly and can still print null before the first call.
     */
    public DressUpBean getDressBean() {
        if(dressBean == null){
            dressBean = new DressUpBean();
        }
        return dressBean;
    }

    public void setDressBean(DressUpBean dressBean) {
        this.dressBean = dressBean;
    }

    public RichAndCharmBean getRichesAndCharm() {
        return richesAndCharm;
    }

    public void setRichesAndCharm(RichAndCharmBean richesAndCharm) {
        this.richesAndCharm = richesAndCharm;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getSurfing() {
        return surfing;
    }

    public void setSurfing(String surfing) {
        this.surfing = surfing;
    }


    @Override
    public String toString() {
        // Leaves out nobleType, richesAndCharm and the four high* int fields.
        return "FriendInfoBean{" +
                "birthday=" + birthday +
                ", friendTime=" + friendTime +
                ", city='" + city + '\'' +
                ", friendUserId=" + friendUserId +
                ", headPicUrl='" + headPicUrl + '\'' +
                ", intimacy=" + intimacy +
                ", lastUpdateTime=" + lastUpdateTime +
                ", level=" + level +
                ", nickName='" + nickName + '\'' +
                ", sex=" + sex +
                ", userType=" + userType +
                ", versionTime=" + versionTime +
                ", userCountry='" + userCountry + '\'' +
                ", dressBean=" + dressBean +
                ", levelInfoBean=" + levelInfoBean +
                ", pinYinIndex='" + pinYinIndex + '\'' +
                ", remarks='" + remarks + '\'' +
                ", surfing='" + surfing + '\'' +
                '}';
    }

    /**
     * Orders by pinYinIndex. Equal indexes tie, "*" sorts before every other index, "#" after
     * every other, and any other pair compares as strings. For example, "#", "B", "*", "A" sort to
     * "*", "A", "B", "#". The checks run in order, so "*" against "#" returns -1 from the first
     * branch and "#" against "*" returns 1 from the second.
     */
    public static class PinyinComparator implements Comparator<FriendInfoBean> {
        @Override
        public int compare(FriendInfoBean o1, FriendInfoBean o2) {
            if (o1.pinYinIndex == null) {
                return -1;
            }
            if (o1.pinYinIndex.equals(o2.pinYinIndex)) {
                return 0;
            }
            if (o1.pinYinIndex.equals("*") || o2.pinYinIndex.equals("#")) {
                return -1;
            } else if (o1.pinYinIndex.equals("#") || o2.pinYinIndex.equals("*")) {
                return 1;
            } else {
                return o1.pinYinIndex.compareTo(o2.pinYinIndex);
            }
        }
    }

    //获取名字 优先显示备注 用于显示
    public String getName() {
        // TextUtils.isEmpty treats null and "" alike, so an empty remark falls through to
        // nickName. A remark made only of spaces is not empty and is returned. When both fields
        // are empty, the result is a single space, not an empty string.
        if (!TextUtils.isEmpty(remarks)) {
            return remarks;
        }

        if (!TextUtils.isEmpty(nickName)) {
            return nickName;
        }

        return " ";
    }

    /**
     * Writing maps null to the empty string and anything else to Gson JSON. Reading passes any
     * non-null text, including the empty string, to Gson.fromJson with a TypeToken for
     * DressUpBean. Each call creates a new Gson instance.
     */
    public static class DressUp_Converter {
        public String convertToDatabaseValue(DressUpBean data) {
            if (data == null) {
                return "";
            }
            Gson gson = new Gson();
            return gson.toJson(data);
        }

        public DressUpBean convertToEntityProperty(String data) {
            if (data == null) {
                return null;
            }
            Type listType = new TypeToken<DressUpBean>() {
            }.getType();
            Gson gson = new Gson();
            return gson.fromJson(data, listType);
        }
    }
    /**
     * Does the same round trip as DressUp_Converter, for LevelInfoBean.
     */
    public static class LevelInfo_Converter {
        public String convertToDatabaseValue(LevelInfoBean data) {
            if (data == null) {
                return "";
            }
            Gson gson = new Gson();
            return gson.toJson(data);
        }

        public LevelInfoBean convertToEntityProperty(String data) {
            if (data == null) {
                return null;
            }
            Type listType = new TypeToken<LevelInfoBean>() {
            }.getType();
            Gson gson = new Gson();
            return gson.fromJson(data, listType);
        }
    }
    /**
     * Does the same round trip as DressUp_Converter, for RichAndCharmBean.
     */
    public static class RichAndCharm_Converter {
        public String convertToDatabaseValue(RichAndCharmBean data) {
            if (data == null) {
                return "";
            }
            Gson gson = new Gson();
            return gson.toJson(data);
        }

        public RichAndCharmBean convertToEntityProperty(String data) {
            if (data == null) {
                return null;
            }
            Type listType = new TypeToken<RichAndCharmBean>() {
            }.getType();
            Gson gson = new Gson();
            return gson.fromJson(data, listType);
        }
    }

}
