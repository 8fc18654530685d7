/*
 * Holds one family entry with its member counts, follow and sign-in state, the current user's
 * role, a rank and a last-visit time. It serves as an item in a multi-type list through
 * getItemType, which picks the layout from rank alone. Equality and hashing look only at the
 * family number, so entries that differ in every other field still count as duplicates. convert()
 * copies the shared fields into a fresh FamilyBean, leaving out id and lastVisitTime.
 */
package com.lee.module_base.api.bean.family;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.Objects;

public class FamilyHistoryBean implements MultiItemEntity, Serializable, Cloneable {
    /**
     * Serialized instances can only be read back while this value matches; changing it makes Java
     * reject older serialized forms with InvalidClassException.
     */
    private static final long serialVersionUID = -5574542338332490748L;
    /**
     * Layout codes returned by getItemType: FIRST for rank 1, NORAML for every other rank.
     */
    public static final int ITEM_TYPE_FIRST = 1;
    public static final int ITEM_TYPE_NORAML = 2;
    /**
     * Boxed and public, so it can be null and can be written without the setter; equals and
     * hashCode ignore it.
     */
    public Long id;

    private int family;
    private String familyImage;
    private String familyName;
    private int familyUserId;
    private boolean follow;
    private int followCount;
    private boolean isSignIn;
    private String slogan;
    private int surfing;
    private int touristCount;
    private int userCount;
    private int userStatus;
    /**
     * Starts at -1 so a bean built with the no-argument constructor is neither leader (0) nor
     * manager (1) until a real type is set.
     */
    private int userType = -1;
    private String headPicUrl;
    private int sex;
    private int joinType;
    private int rank;
    private long score;
    private long lastVisitTime;

    /**
     * Assigns every argument to the field of the same name; positional callers must keep this
     * exact order, since several neighbouring parameters share the type int.
     */
    public FamilyHistoryBean(Long id, int family, String familyImage, String familyName, int familyUserId, boolean follow,
            int followCount, boolean isSignIn, String slogan, int surfing, int touristCount, int userCount,
            int userStatus,
            int userType, String headPicUrl, int sex, int joinType, int rank, long score, long lastVisitTime) {
        this.id = id;
        this.family = family;
        this.familyImage = familyImage;
        this.familyName = familyName;
        this.familyUserId = familyUserId;
        this.follow = follow;
        this.followCount = followCount;
        this.isSignIn = isSignIn;
        this.slogan = slogan;
        this.surfing = surfing;
        this.touristCount = touristCount;
        this.userCount = userCount;
        this.userStatus = userStatus;
        this.userType = userType;
        this.headPicUrl = headPicUrl;
        this.sex = sex;
        this.joinType = joinType;
        this.rank = rank;
        this.score = score;
        this.lastVisitTime = lastVisitTime;
    }

    public FamilyHistoryBean() {
    }

    /**
     * Passes eighteen fields in the order FamilyBean's constructor expects; id and lastVisitTime
     * are dropped, and each call builds a new object, so edits to the result never reach this
     * bean.
     */
    public FamilyBean convert(){
        return new FamilyBean(family, familyImage, familyName, familyUserId, follow, followCount, isSignIn, slogan, surfing, touristCount, userCount, userStatus, userType, headPicUrl, sex, joinType, rank, score);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        // Compares exact classes rather than using instanceof, so a subclass instance is never
        // equal to a plain FamilyHistoryBean.
        if (o == null || FamilyHistoryBean.class != o.getClass())
            return false;
        FamilyHistoryBean bean = (FamilyHistoryBean) o;
        // Only the family number decides equality: two beans for family 7 with different names or
        // ranks are equal.
        return family == bean.family;
    }

    public int getFamily() {
        return this.family;
    }

    public String getFamilyImage() {
        return this.familyImage;
    }

    public String getFamilyName() {
        return this.familyName;
    }

    public int getFamilyUserId() {
        return this.familyUserId;
    }

    /**
     * Reads the same field as isFollow; both accessors exist side by side.
     */
    public boolean getFollow() {
        return this.follow;
    }

    public int getFollowCount() {
        return this.followCount;
    }

    public String getHeadPicUrl() {
        return this.headPicUrl;
    }

    public Long getId() {
        return this.id;
    }

    public boolean getIsSignIn() {
        return this.isSignIn;
    }

    @Override
    public int getItemType() {
        // Rank 1 maps to ITEM_TYPE_FIRST (1); any other rank, including the default 0 or rank 2,
        // maps to ITEM_TYPE_NORAML (2).
        return rank != 1 ? ITEM_TYPE_NORAML : ITEM_TYPE_FIRST;
    }

    public int getJoinType() {
        return this.joinType;
    }

    public long getLastVisitTime() {
        return this.lastVisitTime;
    }

    public int getRank() {
        return this.rank;
    }

    public long getScore() {
        return this.score;
    }

    public int getSex() {
        return this.sex;
    }

    public String getSlogan() {
        return this.slogan;
    }

    public int getSurfing() {
        return this.surfing;
    }

    public int getTouristCount() {
        return this.touristCount;
    }

    public int getUserCount() {
        return this.userCount;
    }

    public int getUserStatus() {
        return this.userStatus;
    }

    public int getUserType() {
        return this.userType;
    }

    @Override
    public int hashCode() {
        // Hashes the same single field equals uses, so hash-based sets and maps keep one entry per
        // family number.
        return Objects.hash(family);
    }

    public boolean isFollow() {
        return this.follow;
    }

    public boolean isLeader() {
        // True only for userType 0; the default -1 gives false here and in isManager.
        return userType == 0;
    }

    public boolean isManager() {
        return userType == 1;
    }

    public boolean isSignIn() {
        return this.isSignIn;
    }

    public void setFamily(int family) {
        this.family = family;
    }

    public void setFamilyImage(String familyImage) {
        this.familyImage = familyImage;
    }

    public void setFamilyName(String familyName) {
        this.familyName = familyName;
    }

    public void setFamilyUserId(int familyUserId) {
        this.familyUserId = familyUserId;
    }

    public void setFollow(boolean follow) {
        this.follow = follow;
    }

    public void setFollowCount(int followCount) {
        this.followCount = followCount;
    }

    public void setHeadPicUrl(String headPicUrl) {
        this.headPicUrl = headPicUrl;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /**
     * Writes the same field as setSignIn, so either setter changes what getIsSignIn and isSignIn
     * return.
     */
    public void setIsSignIn(boolean isSignIn) {
        this.isSignIn = isSignIn;
    }

    public void setJoinType(int joinType) {
        this.joinType = joinType;
    }

    public void setLastVisitTime(long lastVisitTime) {
        this.lastVisitTime = lastVisitTime;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public void setScore(long score) {
        this.score = score;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setSignIn(boolean isSignIn) {
        this.isSignIn = isSignIn;
    }

    public void setSlogan(String slogan) {
        this.slogan = slogan;
    }

    public void setSurfing(int surfing) {
        this.surfing = surfing;
    }

    public void setTouristCount(int touristCount) {
        this.touristCount = touristCount;
    }

    public void setUserCount(int userCount) {
        this.userCount = userCount;
    }

    public void setUserStatus(int userStatus) {
        this.userStatus = userStatus;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    /**
     * Unboxes the argument, so passing null throws NullPointerException instead of clearing the
     * value.
     */
    public void setFamily(Integer family) {
        this.family = family;
    }
}
