/*
 * Carries one family message: the sender's profile fields, the text, the target user, a type
 * string and an optional FeedBean for the post it refers to. The isCommentFeed, isLikeFeed and
 * similar checks sort a message by comparing type with the constants at the end of the file, and
 * each one returns false whenever Feed is null. The nested Converter turns a FeedBean into a JSON
 * string with Gson and parses it back, so the feed can be kept as text.
 */
package com.lee.module_base.api.bean.family;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class FamilyMessageBean {

    /**
     * Boxed, so it may be null.
     */
    private Long id;

    private long birthday;
    private int badgeId;
    private int dynamicHeadId;
    private String nickName;
    private int sex;
    private int headPendantId;

    private String message;

    private int userId;
    private int toUserId;
    /**
     * Capitalized field name; with Gson's default naming, a JSON key must be spelled Feed for this
     * field to be filled or written.
     */
    private FeedBean Feed;


    private String type;
    private int colourNickId;
    /**
     * Held as raw text rather than a parsed object; nothing in this class decodes it.
     */
    private String levelInfoBean;
    private String medal;
    private boolean look;
    private long time;
    private String headPic;
    private int goodId;
    private int number;
    private int userType;

    /**
     * Parameter order differs from the field order (Feed and type come after medal), so positional
     * callers must follow this list, not the declarations.
     */
    public FamilyMessageBean(Long id, long birthday, int badgeId, int dynamicHeadId, String nickName, int sex,
            int headPendantId, String message, int userId, int toUserId, int colourNickId,
            String levelInfoBean, String medal, FeedBean Feed, String type, boolean look, long time, String headPic,
            int goodId, int number, int userType) {
        this.id = id;
        this.birthday = birthday;
        this.badgeId = badgeId;
        this.dynamicHeadId = dynamicHeadId;
        this.nickName = nickName;
        this.sex = sex;
        this.headPendantId = headPendantId;
        this.message = message;
        this.userId = userId;
        this.toUserId = toUserId;
        this.colourNickId = colourNickId;
        this.levelInfoBean = levelInfoBean;
        this.medal = medal;
        this.Feed = Feed;
        this.type = type;
        this.look = look;
        this.time = time;
        this.headPic = headPic;
        this.goodId = goodId;
        this.number = number;
        this.userType = userType;
    }

    public FamilyMessageBean() {
    }

    public int getBadgeId() {
        return badgeId;
    }

    public long getBirthday() {
        return birthday;
    }

    public int getColourNickId() {
        return colourNickId;
    }

    public int getDynamicHeadId() {
        return dynamicHeadId;
    }

    public FeedBean getFeed() {
        return Feed;
    }

    public int getGoodId() {
        return goodId;
    }

    public int getHeadPendantId() {
        return headPendantId;
    }

    public String getHeadPic() {
        return headPic;
    }

    public Long getId() {
        return id;
    }

    public String getLevelInfoBean() {
        return levelInfoBean;
    }

    public boolean getLook() {
        return look;
    }

    public String getMedal() {
        return medal;
    }

    public String getMessage() {
        return message;
    }

    public String getNickName() {
        return nickName;
    }

    public int getNumber() {
        return number;
    }

    public int getSex() {
        return sex;
    }

    public long getTime() {
        return time;
    }

    public int getToUserId() {
        return toUserId;
    }

    public String getType() {
        return type;
    }

    public int getUserId() {
        return userId;
    }

    public int getUserType() {
        return userType;
    }

    public boolean isCommentFeed() {
        // A message without a feed is never classified, even if type holds a matching string.
        if(Feed == null){
            return false;
        }
        // Calling equals on the constant means a null type gives false instead of throwing; the
        // match is exact and case-sensitive.
        return FAMILY_FEED_COMMENT.equals(type);
    }

    public boolean isCommentReply() {
        if(Feed == null){
            return false;
        }
        // Same rule for replies: true only with a non-null Feed and type equal to
        // FAMILY_FEED_REPLAY.
        return FAMILY_FEED_REPLAY.equals(type);
    }

    public boolean isLikeFeed() {
        if(Feed == null){
            return false;
        }
        // True only when Feed is set and type equals FAMILY_FEED_LIKE.
        return FAMILY_FEED_LIKE.equals(type);
    }

    public boolean isLikeReply() {
        if(Feed == null){
            return false;
        }
        // True only when Feed is set and type equals FAMILY_FEED_LIKE_COMMENT.
        return FAMILY_FEED_LIKE_COMMENT.equals(type);
    }

    public boolean isLook() {
        return look;
    }

    public boolean isSendGift() {
        // Gift messages also need a Feed; without it this returns false whatever type holds.
        if(Feed == null){
            return false;
        }
        return FAMILY_FEED_SEND_GIFT.equals(type);
    }

    public void setBadgeId(int badgeId) {
        this.badgeId = badgeId;
    }

    public void setBirthday(long birthday) {
        this.birthday = birthday;
    }

    public void setColourNickId(int colourNickId) {
        this.colourNickId = colourNickId;
    }

    public void setDynamicHeadId(int dynamicHeadId) {
        this.dynamicHeadId = dynamicHeadId;
    }

    public void setFeed(FeedBean Feed) {
        this.Feed = Feed;
    }

    public void setGoodId(int goodId) {
        this.goodId = goodId;
    }

    public void setHeadPendantId(int headPendantId) {
        this.headPendantId = headPendantId;
    }

    public void setHeadPic(String headPic) {
        this.headPic = headPic;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setLevelInfoBean(String levelInfoBean) {
        this.levelInfoBean = levelInfoBean;
    }

    public void setLook(boolean look) {
        this.look = look;
    }

    public void setMedal(String medal) {
        this.medal = medal;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setToUserId(int toUserId) {
        this.toUserId = toUserId;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    /**
     * Stores a {@link FeedBean} as a JSON string and reads it back.
     */
    public static class Converter {
        /**
         * Untyped entry point; casts and then calls the FeedBean overload, and any other argument
         * type throws ClassCastException.
         */
        public Object convertToDatabaseValue(Object entityProperty) {
            return convertToDatabaseValue((FeedBean) entityProperty);
        }

        /**
         * Casts to String and delegates to the typed parse below; a non-String value throws
         * ClassCastException.
         */
        public Object convertToEntityProperty(Object databaseValue) {
            return convertToEntityProperty((String) databaseValue);
        }

        public FeedBean convertToEntityProperty(String databaseValue) {
            // Null stays null, so an absent feed round-trips as null rather than as an empty
            // FeedBean.
            if (databaseValue == null) {
                return null;
            }
            // The anonymous TypeToken captures FeedBean as the target type; a new Gson is built on
            // every call.
            Type listType = new TypeToken<FeedBean>() {
            }.getType();
            // Malformed JSON makes Gson throw JsonSyntaxException, which is not caught here.
            return new Gson().fromJson(databaseValue, listType);
        }

        public String convertToDatabaseValue(FeedBean entityProperty) {
            // A null feed is stored as null instead of the JSON literal null, matching the null
            // check in the reverse direction.
            if (entityProperty == null) {
                return null;
            }

            // Gson writes the fields by their names, so renaming a FeedBean field breaks parsing
            // of strings written earlier.
            return new Gson().toJson(entityProperty);
        }
    }

    /**
     * The post a message points to; id and feedId are both strings, and images is kept as a
     * mutable ArrayList reference.
     */
    public static class FeedBean {

        private String content;
        private long createTime;
        private int family;
        private String feedId;
        private String id;
        private long lastUpdateTime;
        private int likeNumber;
        private int replyNumber;
        private int status;
        private int toUserId;
        private String type;
        private int userId;
        private ArrayList<String> images;

        public String getContent() {
            return content;
        }

        public long getCreateTime() {
            return createTime;
        }

        public int getFamily() {
            return family;
        }

        public String getFeedId() {
            return feedId;
        }

        public String getId() {
            return id;
        }

        public ArrayList<String> getImages() {
            return images;
        }

        public long getLastUpdateTime() {
            return lastUpdateTime;
        }

        public int getLikeNumber() {
            return likeNumber;
        }

        public int getReplyNumber() {
            return replyNumber;
        }

        public int getStatus() {
            return status;
        }

        public int getToUserId() {
            return toUserId;
        }

        public String getType() {
            return type;
        }

        public int getUserId() {
            return userId;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public void setFamily(int family) {
            this.family = family;
        }

        public void setFeedId(String feedId) {
            this.feedId = feedId;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setImages(ArrayList<String> images) {
            this.images = images;
        }

        public void setLastUpdateTime(long lastUpdateTime) {
            this.lastUpdateTime = lastUpdateTime;
        }

        public void setLikeNumber(int likeNumber) {
            this.likeNumber = likeNumber;
        }

        public void setReplyNumber(int replyNumber) {
            this.replyNumber = replyNumber;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setToUserId(int toUserId) {
            this.toUserId = toUserId;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }
    }
    /**
     * Values compared against type by the isXxx checks; a server value must match one exactly,
     * including case, to be classified.
     */
    public static final String FAMILY_FEED_LIKE = "FamilyFeedLike";
    public static final String FAMILY_FEED_COMMENT = "FamilyFeedComment";
    public static final String FAMILY_FEED_LIKE_COMMENT = "FamilyFeedLikeComment";
    public static final String FAMILY_FEED_REPLAY = "FamilyFeedReplay";

    public static final String FAMILY_FEED_SEND_GIFT = "FamilyFeedSendGift";

}
