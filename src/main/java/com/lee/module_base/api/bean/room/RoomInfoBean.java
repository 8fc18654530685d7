/*
 * Holds one room's data: identity, owner, mic and user counts, display switches, levels, family
 * and member details, and the owner's avatar awaiting review. Most members pass a field through
 * unchanged. A few derive a value: showUserCenter and isShowChat compare int switches with the
 * codes in Constant, getRoomId turns a null id into 0, and getRoomPicUrl can swap in
 * headPicVerifyUrl for the current user's own room. The nested UserBean and MemberBean are
 * attached only through setters, and nothing here checks that they match the outer fields.
 */
package com.lee.module_base.api.bean.room;

import android.text.TextUtils;

import com.lee.module_base.api.bean.user.DressUpBean;
import com.lee.module_base.api.bean.user.LevelInfoBean;
import com.lee.module_base.api.bean.user.MedalBean;
import com.lee.module_base.base.manager.UserManager;

import java.util.List;

public class RoomInfoBean {

    private String roomNotice;//房间公告
    /**
     * Boxed, so it can be null; setRoomId stores null as given, and getRoomId then reports 0.
     */
    private Long roomId;//房间id
    private int roomType;//房间类型
    private String roomPicUrl;//房间封面图
    private String roomTitle;//房间标题
    private int roomTagId;//娱乐or电台
    private int roomCountryId;//国家不限or其他
    private long userId;//房主
    private int micCount;//麦位数
    /**
     * Starts at 1, the same as Constant.data_show_open, so an object built with the no-argument
     * constructor shows the data panel until setPageShow stores another value; the full
     * constructor replaces it with its argument.
     */
    private int pageShow = 1;//是否展示房间数据面板
    private int roomUserCount;//房间人数
    private String cipher;//房密
    private int roomState;//关闭未激活等
    private int womanCount;//女生人数
    private boolean followed;//房主是否被关注。
    /**
     * Starts at 1, the same as Constant.ChatArea_open, so isShowChat is true by default; the full
     * constructor replaces it with its argument.
     */
    private int roomChatArea = 1;//公屏区是否展示。
    private int firePower;//房间火力
    private long surfing;
    private LevelInfoBean levelInfoBean;
    private String familyName;
    private int family;
    private int charmLevel;
    private int richesLevel;
    /**
     * Neither constructor sets it, so getMemberBean returns null until setMemberBean runs.
     */
    private MemberBean memberBean;
    private long weekContribution;
    private String roomBackground;
    /**
     * 房主头像
     */
    private String headPicVerifyUrl;
    /**
     * 头像审核状态
     */
    private String headPicVerifyCode;
    /**
     * Not set by either constructor; getUser returns null until setUser is called.
     */
    private UserBean user;
    /**
     * Public with no accessor, so code reads and writes it directly; it defaults to 0.
     */
    public int level;

    /**
     * Public with no accessor and no default, so it may be null.
     */
    public List<MedalBean> medals;
    private boolean roomMicHotShow;

    /**
     * Sets most scalar fields in one call, including pageShow and roomChatArea, which lose their
     * default of 1 if other values are passed. family, level, medals, weekContribution,
     * roomBackground, the avatar review fields and all nested beans keep their defaults of null, 0
     * or false.
     */
    public RoomInfoBean(String roomNotice, Long roomId, int roomType, String roomPicUrl, String roomTitle, int roomTagId, int roomCountryId, long userId, int micCount, int pageShow, int roomUserCount, String cipher, int roomState, int womanCount, boolean followed, int roomChatArea, int firePower, long surfing, String familyName, boolean roomMicHotShow, int richesLevel, int charmLevel) {
        this.roomNotice = roomNotice;
        this.roomId = roomId;
        this.roomType = roomType;
        this.roomPicUrl = roomPicUrl;
        this.roomTitle = roomTitle;
        this.roomTagId = roomTagId;
        this.roomCountryId = roomCountryId;
        this.userId = userId;
        this.micCount = micCount;
        this.pageShow = pageShow;
        this.roomUserCount = roomUserCount;
        this.cipher = cipher;
        this.roomState = roomState;
        this.womanCount = womanCount;
        this.followed = followed;
        this.roomChatArea = roomChatArea;
        this.firePower = firePower;
        this.surfing = surfing;
        this.familyName = familyName;
        this.roomMicHotShow = roomMicHotShow;
        this.richesLevel = richesLevel;
        this.charmLevel = charmLevel;
    }

    /**
     * Leaves every field at its default: roomId null, pageShow and roomChatArea 1, everything else
     * null, 0 or false.
     */
    public RoomInfoBean() {
    }

    public boolean isRoomMicHotShow() {
        return roomMicHotShow;
    }

    /**
     * Returns the same field as isRoomMicHotShow, so either accessor name reads the flag.
     */
    public boolean getRoomMicHotShow() {
        return roomMicHotShow;
    }

    public void setRoomMicHotShow(boolean roomMicHotShow) {
        this.roomMicHotShow = roomMicHotShow;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public boolean isFollowed() {
        return followed;
    }

    /**
     * Same value as isFollowed.
     */
    public boolean getFollowed() {
        return followed;
    }

    public void setFollowed(boolean followed) {
        this.followed = followed;
    }

    public long getUserId() {
        return userId;
    }

    public int getWomanCount() {
        return womanCount;
    }

    public void setWomanCount(int womanCount) {
        this.womanCount = womanCount;
    }

    public int getRoomState() {
        return roomState;
    }

    public void setRoomState(int roomState) {
        this.roomState = roomState;
    }

    public String getCipher() {
        return cipher;
    }

    public void setCipher(String cipher) {
        this.cipher = cipher;
    }


    public int getRoomUserCount() {
        return roomUserCount;
    }

    public void setRoomUserCount(int roomUserCount) {
        this.roomUserCount = roomUserCount;
    }

    public int getMicCount() {
        return micCount;
    }

    public void setMicCount(int micCount) {
        this.micCount = micCount;
    }

    public int getPageShow() {
        return pageShow;
    }

    public void setPageShow(int pageShow) {
        this.pageShow = pageShow;
    }

    /**
     * True only when pageShow equals Constant.data_show_open (1). Example: the default 1 gives
     * true, setPageShow(2), which is data_show_close, gives false, and 0 or any other number also
     * gives false.
     */
    public boolean showUserCenter() {
        return pageShow == Constant.data_show_open;
    }

    /**
     * True only when roomChatArea equals Constant.ChatArea_open (1); ChatArea_close (0) and every
     * other value give false.
     */
    public boolean isShowChat() {
        return roomChatArea == Constant.ChatArea_open;
    }

    public String getRoomTitle() {
        return roomTitle;
    }

    public void setRoomTitle(String roomTitle) {
        this.roomTitle = roomTitle;
    }

    public String getRoomNotice() {
        return roomNotice;
    }

    public void setRoomNotice(String roomNotice) {
        this.roomNotice = roomNotice;
    }

    /**
     * Never returns null, so callers can unbox the result without a check; an id that was never
     * set and an id stored as 0 both come back as 0.
     */
    public Long getRoomId() {
        if (roomId == null) {
            return Long.valueOf(0);
        }
        return roomId;
    }

    public void setRoomId(Long roomId) {
        this.roomId = roomId;
    }

    public int getRoomType() {
        return roomType;
    }

    public void setRoomType(int roomType) {
        this.roomType = roomType;
    }

    /**
     * Returns headPicVerifyUrl only when UserManager.getInstance().isSelf(userId) is true and
     * headPicVerifyCode equals "0"; in every other case it returns roomPicUrl. Because the literal
     * comes first in the equals call, a null code falls through to roomPicUrl without an
     * exception. Example: if the owner is the current user and the code is "0", the result is
     * headPicVerifyUrl; for the same user with a null code, or for another owner, it is
     * roomPicUrl. What this returns can therefore differ from the value passed to setRoomPicUrl.
     */
    public String getRoomPicUrl() {
        if (UserManager.getInstance().isSelf(userId) && "0".equals(headPicVerifyCode))
            return headPicVerifyUrl;
        else {
            return roomPicUrl;
        }
    }

    public void setRoomPicUrl(String roomPicUrl) {
        this.roomPicUrl = roomPicUrl;
    }

    public int getRoomTagId() {
        return roomTagId;
    }

    public void setRoomTagId(int roomTagId) {
        this.roomTagId = roomTagId;
    }

    public int getRoomCountryId() {
        return roomCountryId;
    }

    public void setRoomCountryId(int roomCountryId) {
        this.roomCountryId = roomCountryId;
    }

    public int getFamily() {
        return family;
    }

    public void setFamily(int family) {
        this.family = family;
    }

    public String getFamilyName() {
        return familyName;
    }

    public void setFamilyName(String familyName) {
        this.familyName = familyName;
    }

    public int getCharmLevel() {
        return charmLevel;
    }

    public void setCharmLevel(int charmLevel) {
        this.charmLevel = charmLevel;
    }

    public int getRichesLevel() {
        return richesLevel;
    }

    public void setRichesLevel(int richesLevel) {
        this.richesLevel = richesLevel;
    }

    public void setRoomChatArea(int roomChatArea) {
        this.roomChatArea = roomChatArea;
    }

    public int getRoomChatArea() {
        return roomChatArea;
    }


    public void setFirePower(int firePower) {
        this.firePower = firePower;
    }

    public int getFirePower() {
        return firePower;
    }

    public void setSurfing(long surfing) {
        this.surfing = surfing;
    }

    public long getSurfing() {
        return surfing;
    }

    public MemberBean getMemberBean() {
        return memberBean;
    }

    public void setMemberBean(MemberBean memberBean) {
        this.memberBean = memberBean;
    }

    public LevelInfoBean getLevelInfoBean() {
        return levelInfoBean;
    }

    public void setLevelInfoBean(LevelInfoBean levelInfoBean) {
        this.levelInfoBean = levelInfoBean;
    }

    public void setWeekContribution(long weekContribution) {
        this.weekContribution = weekContribution;
    }

    public long getWeekContribution() {
        return weekContribution;
    }

    public void setRoomBackground(String roomBackground) {
        this.roomBackground = roomBackground;
    }

    /**
     * Raw field, without the owner and code check that getRoomPicUrl applies.
     */
    public String getHeadPicVerifyUrl() {
        return headPicVerifyUrl;
    }

    public void setHeadPicVerifyUrl(String headPicVerifyUrl) {
        this.headPicVerifyUrl = headPicVerifyUrl;
    }

    public String getHeadPicVerifyCode() {
        return headPicVerifyCode;
    }

    public void setHeadPicVerifyCode(String headPicVerifyCode) {
        this.headPicVerifyCode = headPicVerifyCode;
    }

    public UserBean getUser() {
        return user;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    /**
     * May return null; unlike RoomUserCardBean.getDressBean, it does not create an empty
     * DressUpBean.
     */
    public DressUpBean getDressBean() {
        return dressBean;
    }

    public void setDressBean(DressUpBean dressBean) {
        this.dressBean = dressBean;
    }

    private DressUpBean dressBean;

    public String getRoomBackground() {
        return roomBackground;
    }

    /**
     * Int codes that showUserCenter and isShowChat compare against. The two switches use different
     * values for closed, 0 for the chat area and 2 for the data panel, so the codes cannot be
     * swapped between them.
     */
    public static class Constant {

        /**
         * Also the default of roomChatArea.
         */
        public static final int ChatArea_open = 1;
        public static final int ChatArea_close = 0;
        /**
         * 数据面板展示开启
         */
        public static final int data_show_open = 1;
        /**
         * 数据面板展示关闭
         */
        public static final int data_show_close = 2;


    }

    /**
     * Owner profile kept in RoomInfoBean.user. Its userId is an int and its surfing a String,
     * while the outer class holds userId and surfing as longs; nothing converts between them.
     */
    public static class UserBean {
        private int userId;
        private String nickName;
        private String headPicUrl;
        private long birthday;
        private int sex;
        private String userCountry;
        private String surfing;
        private LevelInfoBean levelInfoBean;

        public int getNobleType() {
            return nobleType;
        }

        public void setNobleType(int nobleType) {
            this.nobleType = nobleType;
        }

        private int nobleType;

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getHeadPicUrl() {
            return headPicUrl;
        }

        public void setHeadPicUrl(String headPicUrl) {
            this.headPicUrl = headPicUrl;
        }

        public long getBirthday() {
            return birthday;
        }

        public void setBirthday(long birthday) {
            this.birthday = birthday;
        }

        public int getSex() {
            return sex;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public String getUserCountry() {
            return userCountry;
        }

        public void setUserCountry(String userCountry) {
            this.userCountry = userCountry;
        }

        public String getSurfing() {
            return surfing;
        }

        public void setSurfing(String surfing) {
            this.surfing = surfing;
        }

        public LevelInfoBean getLevelInfoBean() {
            return levelInfoBean;
        }

        public void setLevelInfoBean(LevelInfoBean levelInfoBean) {
            this.levelInfoBean = levelInfoBean;
        }
    }


    /**
     * Membership figures kept in RoomInfoBean.memberBean: count, cost, mic rights, timestamps and
     * a title.
     */
    public static class MemberBean {
        private long roomId;
        private int memberCount;
        private long createTime;
        private long updateTime;
        private int cost;
        private int micRights;
        /**
         * Starts as an empty string instead of null; setMemberTitle can still store null.
         */
        private String memberTitle = "";

        public long getRoomId() {
            return roomId;
        }

        public void setRoomId(long roomId) {
            this.roomId = roomId;
        }

        public int getMemberCount() {
            return memberCount;
        }

        public void setMemberCount(int memberCount) {
            this.memberCount = memberCount;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public long getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(long updateTime) {
            this.updateTime = updateTime;
        }

        public int getCost() {
            return cost;
        }

        public void setCost(int cost) {
            this.cost = cost;
        }

        /**
         * Never returns null: TextUtils.isEmpty is true for both null and a zero-length title, and
         * either case returns an empty string.
         */
        public String getMemberTitle() {
            if (TextUtils.isEmpty(memberTitle)) {
                return "";
            } else {
                return memberTitle;
            }
        }

        public void setMemberTitle(String memberTitle) {
            this.memberTitle = memberTitle;
        }

        public int getMicRights() {
            return micRights;
        }

        public void setMicRights(int micRights) {
            this.micRights = micRights;
        }
    }

}
