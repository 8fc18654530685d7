/*
 * Represents one room list entry that can also act as a banner row in a multi-type list:
 * getItemType picks the row kind only from whether banners is null. Identity depends on roomId
 * alone, and equals and hashCode stay consistent, so collections treat two beans with the same
 * roomId as one room whatever their other fields hold. InfoBeanBean carries a person's birthday,
 * head picture, nickname, sex, surfing value and dress, while MicUsersBean carries a head picture
 * and id per mic user. All other members are plain accessors with no checks.
 */
package com.lee.module_base.api.bean.room;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.lee.module_base.api.bean.staticbean.BannerItemBean;
import com.lee.module_base.api.bean.user.DressUpBean;

import java.util.List;
import java.util.Objects;

public class RoomBean implements MultiItemEntity {

    private String cipher;
    private long userId;
    private long roomId;
    private String roomTitle;
    private InfoBeanBean infoBean;
    private String familyName;
    private String roomPicUrl;
    private int roomUserCount;
    private int micCount;
    private int roomState;
    private int roomType;
    private long roomTagId;
    private long roomCountryId;
    private int pageShow;
    private boolean superWinner;
    public int sex;
    private boolean followed;
    private DressUpBean dressBean;
    private int family;
    /**
     * banners and sex are public with no accessors, so code sets and reads them directly.
     * Assigning banners changes the value getItemType returns.
     */
    public List<BannerItemBean> banners;
    private String userHeadPic;
    private int womanCount;
    private List<MicUsersBean> micUsers;

    /**
     * Returns 1 when banners is null and 2 otherwise. Only null is tested, so an empty list still
     * gives 2: a bean with banners = new ArrayList<>() is type 2, while a bean filled only through
     * setters is type 1. Multi-type adapters built on MultiItemEntity use this value to pick the
     * row view.
     */
    @Override
    public int getItemType() {
        if (banners == null){
            return 1;
        }else {
            return 2;
        }
    }

    public String getCipher() {
        return cipher;
    }

    public DressUpBean getDressBean() {
        return dressBean;
    }

    public int getFamily() {
        return family;
    }

    public String getFamilyName() {
        return familyName;
    }

    public InfoBeanBean getInfoBean() {
        return infoBean;
    }

    public int getMicCount() {
        return micCount;
    }

    public List<MicUsersBean> getMicUsers() {
        return micUsers;
    }

    public int getPageShow() {
        return pageShow;
    }

    public long getRoomCountryId() {
        return roomCountryId;
    }

    public long getRoomId() {
        return roomId;
    }

    public String getRoomPicUrl() {
        return roomPicUrl;
    }

    public int getRoomState() {
        return roomState;
    }

    public long getRoomTagId() {
        return roomTagId;
    }

    public String getRoomTitle() {
        return roomTitle;
    }

    public int getRoomType() {
        return roomType;
    }

    public int getRoomUserCount() {
        return roomUserCount;
    }

    public String getUserHeadPic() {
        return userHeadPic;
    }

    public long getUserId() {
        return userId;
    }

    public int getWomanCount() {
        return womanCount;
    }

    public boolean isFollowed() {
        return followed;
    }

    public boolean isSuperWinner() {
        return superWinner;
    }

    public void setCipher(String cipher) {
        this.cipher = cipher;
    }

    public void setDressBean(DressUpBean dressBean) {
        this.dressBean = dressBean;
    }

    public void setFamily(int family) {
        this.family = family;
    }

    public void setFamilyName(String familyName) {
        this.familyName = familyName;
    }

    public void setFollowed(boolean followed) {
        this.followed = followed;
    }

    public void setInfoBean(InfoBeanBean infoBean) {
        this.infoBean = infoBean;
    }

    public void setMicCount(int micCount) {
        this.micCount = micCount;
    }

    public void setMicUsers(List<MicUsersBean> micUsers) {
        this.micUsers = micUsers;
    }

    public void setPageShow(int pageShow) {
        this.pageShow = pageShow;
    }

    /**
     * Takes an int and widens it into the long field, so this setter can only store ids within the
     * int range, even though getRoomCountryId returns a long.
     */
    public void setRoomCountryId(int countryId) {
        this.roomCountryId = countryId;
    }

    public void setRoomId(long roomId) {
        this.roomId = roomId;
    }

    public void setRoomPicUrl(String roomPicUrl) {
        this.roomPicUrl = roomPicUrl;
    }

    public void setRoomState(int roomState) {
        this.roomState = roomState;
    }

    public void setRoomTagId(long roomTagId) {
        this.roomTagId = roomTagId;
    }

    public void setRoomTitle(String roomTitle) {
        this.roomTitle = roomTitle;
    }

    public void setRoomType(int roomType) {
        this.roomType = roomType;
    }

    public void setRoomUserCount(int roomUserCount) {
        this.roomUserCount = roomUserCount;
    }

    public void setSuperWinner(boolean superWinner) {
        this.superWinner = superWinner;
    }

    public void setUserHeadPic(String userHeadPic) {
        this.userHeadPic = userHeadPic;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setWomanCount(int womanCount) {
        this.womanCount = womanCount;
    }

    /**
     * Profile block with its own DressUpBean, separate from the room's dressBean; nothing here
     * keeps the two in step.
     */
    public static class InfoBeanBean {

        private long birthday;
        private String headPicUrl;
        private String nickName;
        private int sex;
        private DressUpBean dressBean;
        private int surfing;

        public long getBirthday() {
            return birthday;
        }

        public DressUpBean getDressBean() {
            return dressBean;
        }

        public String getHeadPicUrl() {
            return headPicUrl;
        }

        public String getNickName() {
            return nickName;
        }

        public int getSex() {
            return sex;
        }

        public int getSurfing() {
            return surfing;
        }

        public void setBirthday(long birthday) {
            this.birthday = birthday;
        }

        public void setDressBean(DressUpBean dressBean) {
            this.dressBean = dressBean;
        }

        public void setHeadPicUrl(String headPicUrl) {
            this.headPicUrl = headPicUrl;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public void setSurfing(int surfing) {
            this.surfing = surfing;
        }
    }

    public static class MicUsersBean {

        private String headPic;
        /**
         * userId is an int here, while the enclosing RoomBean keeps its userId as a long.
         */
        private int userId;

        public String getHeadPic() {
            return headPic;
        }

        public int getUserId() {
            return userId;
        }

        public void setHeadPic(String headPic) {
            this.headPic = headPic;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }
    }

    /**
     * Two beans are equal when their roomIds match, even if titles, counts or users differ. The
     * check uses instanceof, so a subclass instance with the same roomId also compares equal, and
     * null or any non-RoomBean gives false.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RoomBean)) {
            return false;
        }
        RoomBean room = (RoomBean) obj;
        return this.getRoomId() == room.getRoomId();
    }

    /**
     * Hashes roomId alone, so equal beans get equal hashes. Objects.hash boxes the long and
     * returns 31 + Long.hashCode(roomId); for example, roomId 5 hashes to 36. Changing roomId
     * while the bean is in a HashSet or is a HashMap key leaves it in the wrong bucket, so set the
     * id before inserting.
     */
    @Override
    public int hashCode() {
        return Objects.hash(this.getRoomId());
    }
}
