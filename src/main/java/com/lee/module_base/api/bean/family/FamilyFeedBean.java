/*
 * Carries one feed post between the server, the database and a multi-layout list. The three
 * PropertyConverter classes store the author, the replies and the image list as JSON text columns.
 * getItemType picks the layout from type alone, and convertImages turns stored image paths into
 * URLs through UrlManager. InfoBeanBean describes the post's author, and ReplayBeansBean describes
 * each reply, whose users reuse the author fields through UserInfoBeanBean. local marks a feed
 * built on the device.
 */
package com.lee.module_base.api.bean.family;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lee.module_base.api.bean.user.DressUpBean;
import com.lee.module_base.base.request.manager.UrlManager;

import org.greenrobot.greendao.converter.PropertyConverter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One post of a family's feed: its text and images, its author (infoBean), counters, the first
 * replies, and whether the current user liked it. Kept in the FAMILY_FEED_BEAN table; a feed the
 * user just posted is "local" and holds file paths instead of image paths on the server.
 */
public class FamilyFeedBean implements MultiItemEntity, Serializable {

    /** Shown with the image layout (which also copes with no images). */
    public static final int ITEM_TYPE_IMAGE = 1;
    /** Shown with the text layout: family notices. */
    public static final int ITEM_TYPE_TEXT = 2;

    private String feedId;
    private int family;
    private int userId;
    private String content;
    private int likeNumber;
    private int replyNumber;
    /**
     * createTime and lastUpdateTime are kept as long values, as the server sends them.
     */
    private long createTime;
    private long lastUpdateTime;
    /**
     * "notice" for a family notice; other values are ordinary posts.
     */
    private String type;
    private int sendGiftNumber;
    private InfoBeanBean infoBean;
    private boolean isLike;
    private List<ReplayBeansBean> replayBeans;
    private List<String> images;
    private int userType;
    private int toUserType;
    private int status;
    /**
     * item_type is stored and set by the constructor, but getItemType ignores it and decides from
     * type alone.
     */
    private int item_type;
    /**
     * True for a feed built on this device (FamilyUtils.createFeedBean) until the server's copy
     * replaces it.
     */
    private boolean local;

    public FamilyFeedBean() {
    }

    /**
     * Sets every field except local, which keeps its default false, so a feed built here counts as
     * coming from the server.
     */
    public FamilyFeedBean(String feedId, int family, int userId, String content, int likeNumber, int replyNumber,
            long createTime, long lastUpdateTime, String type, int sendGiftNumber, InfoBeanBean infoBean,
            boolean isLike, List<ReplayBeansBean> replayBeans, List<String> images, int userType, int toUserType,
            int status, int item_type) {
        this.feedId = feedId;
        this.family = family;
        this.userId = userId;
        this.content = content;
        this.likeNumber = likeNumber;
        this.replyNumber = replyNumber;
        this.createTime = createTime;
        this.lastUpdateTime = lastUpdateTime;
        this.type = type;
        this.sendGiftNumber = sendGiftNumber;
        this.infoBean = infoBean;
        this.isLike = isLike;
        this.replayBeans = replayBeans;
        this.images = images;
        this.userType = userType;
        this.toUserType = toUserType;
        this.status = status;
        this.item_type = item_type;
    }

    /**
     * Family notices use the text layout; every other feed the image layout.
     */
    @Override
    public int getItemType() {
        // For example, type "notice" gives 2 (text layout), while type null, "" or any other
        // string gives 1 (image layout).
        return isNotice() ? ITEM_TYPE_TEXT : ITEM_TYPE_IMAGE;
    }

    public boolean isNotice() {
        // The constant is on the left, so a null type gives false instead of throwing.
        return "notice".equals(type);
    }

    /**
     * The images as full URLs (server paths put behind the image host). Null when there are none.
     */
    public ArrayList<String> convertImages() {
        // A null list yields null, not an empty list, so callers must check for it. An empty list
        // yields a new empty list.
        if (images == null) {
            return null;
        }
        // A new list is built on each call, so adding to or removing from the result leaves images
        // unchanged.
        ArrayList<String> urls = new ArrayList<>();
        for (String image : images) {
            // Order is kept: the n-th stored path becomes the n-th URL.
            urls.add(UrlManager.getRealHeadPath(image));
        }
        return urls;
    }

    public String getFeedId() {
        return feedId;
    }

    public void setFeedId(String feedId) {
        this.feedId = feedId;
    }

    public int getFamily() {
        return family;
    }

    public void setFamily(int family) {
        this.family = family;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getLikeNumber() {
        return likeNumber;
    }

    public void setLikeNumber(int likeNumber) {
        this.likeNumber = likeNumber;
    }

    public int getReplyNumber() {
        return replyNumber;
    }

    public void setReplyNumber(int replyNumber) {
        this.replyNumber = replyNumber;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getLastUpdateTime() {
        return lastUpdateTime;
    }

    public void setLastUpdateTime(long lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getSendGiftNumber() {
        return sendGiftNumber;
    }

    public void setSendGiftNumber(int sendGiftNumber) {
        this.sendGiftNumber = sendGiftNumber;
    }

    public InfoBeanBean getInfoBean() {
        return infoBean;
    }

    public void setInfoBean(InfoBeanBean infoBean) {
        this.infoBean = infoBean;
    }

    /**
     * getIsLike and isIsLike both return the same field, and setIsLike writes it.
     */
    public boolean getIsLike() {
        return isLike;
    }

    public boolean isIsLike() {
        return isLike;
    }

    public void setIsLike(boolean isLike) {
        this.isLike = isLike;
    }

    public List<ReplayBeansBean> getReplayBeans() {
        return replayBeans;
    }

    public void setReplayBeans(List<ReplayBeansBean> replayBeans) {
        this.replayBeans = replayBeans;
    }

    public List<String> getImages() {
        return images;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public int getToUserType() {
        return toUserType;
    }

    public void setToUserType(int toUserType) {
        this.toUserType = toUserType;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getItem_type() {
        return item_type;
    }

    public void setItem_type(int item_type) {
        this.item_type = item_type;
    }

    public boolean isLocal() {
        return local;
    }

    public void setLocal(boolean local) {
        this.local = local;
    }

    /**
     * The author of a feed as shown on it.
     */
    public static class InfoBeanBean implements Serializable {
        /**
         * Field names are also the JSON keys InfoConverter writes and reads, so renaming one
         * leaves earlier stored values unread.
         */
        private String nickName;
        private int sex;
        private String headPicUrl;
        private int surfing;
        private long birthday;
        private DressUpBean dressBean;

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public int getSex() {
            return sex;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public String getHeadPicUrl() {
            return headPicUrl;
        }

        public void setHeadPicUrl(String headPicUrl) {
            this.headPicUrl = headPicUrl;
        }

        public int getSurfing() {
            return surfing;
        }

        public void setSurfing(int surfing) {
            this.surfing = surfing;
        }

        public long getBirthday() {
            return birthday;
        }

        public void setBirthday(long birthday) {
            this.birthday = birthday;
        }

        public DressUpBean getDressBean() {
            return dressBean;
        }

        public void setDressBean(DressUpBean dressBean) {
            this.dressBean = dressBean;
        }
    }

    /**
     * A reply under a feed: a comment ("comment"), an answer to another reply ("replay") or a gift
     * ("sendGift", with the sender in infoBean).
     */
    public static class ReplayBeansBean implements Serializable {
        /**
         * Three UserInfoBeanBean fields name different users: userInfoBean the writer,
         * toUserInfoBean the target of a "replay", and infoBean the sender of a gift.
         */
        private String id;
        private String content;
        private String type;
        private int userId;
        private int userType;
        private int toUserType;
        private long createTime;
        /**
         * giftId and giftNum apply to gift replies; for other types they keep whatever the server
         * sent, which is 0 if the server omits them.
         */
        private int giftId;
        private int giftNum;
        private UserInfoBeanBean userInfoBean;
        private UserInfoBeanBean toUserInfoBean;
        private UserInfoBeanBean infoBean;
        private int likeNumber;
        private boolean isLike;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public int getLikeNumber() {
            return likeNumber;
        }

        public void setLikeNumber(int likeNumber) {
            this.likeNumber = likeNumber;
        }

        public boolean isIsLike() {
            return isLike;
        }

        public void setIsLike(boolean isLike) {
            this.isLike = isLike;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public int getUserType() {
            return userType;
        }

        public void setUserType(int userType) {
            this.userType = userType;
        }

        public int getToUserType() {
            return toUserType;
        }

        public void setToUserType(int toUserType) {
            this.toUserType = toUserType;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public int getGiftId() {
            return giftId;
        }

        public void setGiftId(int giftId) {
            this.giftId = giftId;
        }

        public int getGiftNum() {
            return giftNum;
        }

        public void setGiftNum(int giftNum) {
            this.giftNum = giftNum;
        }

        public UserInfoBeanBean getUserInfoBean() {
            return userInfoBean;
        }

        public void setUserInfoBean(UserInfoBeanBean userInfoBean) {
            this.userInfoBean = userInfoBean;
        }

        public UserInfoBeanBean getToUserInfoBean() {
            return toUserInfoBean;
        }

        public void setToUserInfoBean(UserInfoBeanBean toUserInfoBean) {
            this.toUserInfoBean = toUserInfoBean;
        }

        public UserInfoBeanBean getInfoBean() {
            return infoBean;
        }

        /** An answer to another reply (type "replay"), which names its target in toUserInfoBean. */
        public boolean isReplay() {
            // Constant-first equals, so a reply with a null type is not treated as a "replay".
            return "replay".equals(type);
        }

        public void setInfoBean(UserInfoBeanBean infoBean) {
            this.infoBean = infoBean;
        }

        /**
         * The user who wrote a reply (or sent a gift) as shown on it: the same fields as a feed's
         * author.
         */
        public static class UserInfoBeanBean extends InfoBeanBean {
        }
    }

    /** Stores infoBean as one JSON text column. */
    public static class InfoConverter implements PropertyConverter<InfoBeanBean, String> {
        /**
         * greenDAO calls convertToEntityProperty when it reads a row and convertToDatabaseValue
         * when it writes one. A null passes through both ways unchanged.
         */
        @Override
        public InfoBeanBean convertToEntityProperty(String databaseValue) {
            // Gson fills fields by matching JSON keys to field names, and a new Gson instance is
            // built for each call.
            return databaseValue == null ? null : new Gson().fromJson(databaseValue, InfoBeanBean.class);
        }

        @Override
        public String convertToDatabaseValue(InfoBeanBean entityProperty) {
            // A present author with all-default fields still becomes a JSON object, not null.
            return entityProperty == null ? null : new Gson().toJson(entityProperty);
        }
    }

    /** Stores replayBeans as one JSON text column. */
    public static class ReplyConverter implements PropertyConverter<List<ReplayBeansBean>, String> {
        @Override
        public List<ReplayBeansBean> convertToEntityProperty(String databaseValue) {
            // The anonymous TypeToken subclass keeps the element type, so Gson builds
            // ReplayBeansBean objects rather than generic maps. The nested users come back as
            // UserInfoBeanBean because that is the declared field type.
            return databaseValue == null ? null
                    : new Gson().<List<ReplayBeansBean>>fromJson(databaseValue, new TypeToken<List<ReplayBeansBean>>() {
                    }.getType());
        }

        @Override
        public String convertToDatabaseValue(List<ReplayBeansBean> entityProperty) {
            // An empty list is written as "[]" and read back as an empty list, unlike null, which
            // stays null.
            return entityProperty == null ? null : new Gson().toJson(entityProperty);
        }
    }

    /** Stores images as one JSON text column. */
    public static class ImageConverter implements PropertyConverter<List<String>, String> {
        @Override
        public List<String> convertToEntityProperty(String databaseValue) {
            // As in ReplyConverter, the TypeToken gives Gson the element type String for each
            // entry.
            return databaseValue == null ? null
                    : new Gson().<List<String>>fromJson(databaseValue, new TypeToken<List<String>>() {
                    }.getType());
        }

        @Override
        public String convertToDatabaseValue(List<String> entityProperty) {
            // Each path is stored as written, not as the URL convertImages builds.
            return entityProperty == null ? null : new Gson().toJson(entityProperty);
        }
    }
}
