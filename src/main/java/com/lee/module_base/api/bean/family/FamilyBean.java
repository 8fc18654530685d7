/*
 * Holds one family's server fields and the current user's role in it, read through getters and
 * changed in place by setters. convert() copies every field into a FamilyHistoryBean for the visit
 * history. isLeader and isManager derive the role from userType alone. rank and score have no
 * getters here, so outside code reaches them only through convert().
 */
package com.lee.module_base.api.bean.family;

import java.io.Serializable;

/**
 * A family as the server sends it, and the current user's place in it (userType 0 leader,
 * 1 manager; userStatus the membership state). Passed between screens as a Serializable extra.
 */
public class FamilyBean implements Serializable {

    private int family;
    private String familyImage;
    private String familyName;
    private int familyUserId;
    private boolean follow;
    private int followCount;
    /**
     * The field keeps the "is" prefix while its accessors are isSignIn and setSignIn, so any
     * mapping by field name sees "isSignIn".
     */
    private boolean isSignIn;
    private String slogan;
    private int surfing;
    private int touristCount;
    private int userCount;
    /**
     * userStatus has a getter but no setter, so after construction it only changes through the
     * full constructor or a field-level reader.
     */
    private int userStatus;
    /**
     * -1 (not a member) until the server or a caller sets it, as in FamilyHistoryBean.
     */
    private int userType = -1;
    private String headPicUrl;
    private int sex;
    private int joinType;
    /**
     * setRank exists but rank and score have no getter; their values leave this class only as
     * arguments in convert().
     */
    private int rank;
    private long score;

    /**
     * Leaves userType at -1 and every other field at its Java default (0, false or null), so the
     * user counts as neither leader nor manager.
     */
    public FamilyBean() {
    }

    /**
     * Sets every field, including userType, which overrides the -1 default. The parameters follow
     * field declaration order, the same order convert() passes them on.
     */
    public FamilyBean(int family, String familyImage, String familyName, int familyUserId, boolean follow,
            int followCount, boolean isSignIn, String slogan, int surfing, int touristCount, int userCount,
            int userStatus, int userType, String headPicUrl, int sex, int joinType, int rank, long score) {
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
    }

    /**
     * The visit-history row for this family (no id yet, visit time 0).
     */
    public FamilyHistoryBean convert() {
        // Arguments follow field declaration order between a leading null id and a trailing visit
        // time of 0. Adding a field means updating this call, the constructor and
        // FamilyHistoryBean together.
        return new FamilyHistoryBean(null, family, familyImage, familyName, familyUserId, follow, followCount,
                isSignIn, slogan, surfing, touristCount, userCount, userStatus, userType, headPicUrl, sex,
                joinType, rank, score, 0);
    }

    public int getFamily() {
        return family;
    }

    public String getFamilyImage() {
        return familyImage;
    }

    public String getFamilyName() {
        return familyName;
    }

    public int getFamilyUserId() {
        return familyUserId;
    }

    public int getFollowCount() {
        return followCount;
    }

    public String getHeadPicUrl() {
        return headPicUrl;
    }

    public int getJoinType() {
        return joinType;
    }

    public String getSlogan() {
        return slogan;
    }

    public int getSurfing() {
        return surfing;
    }

    public int getTouristCount() {
        return touristCount;
    }

    public int getUserCount() {
        return userCount;
    }

    public int getUserStatus() {
        return userStatus;
    }

    public int getUserType() {
        return userType;
    }

    public boolean isFollow() {
        return follow;
    }

    /**
     * Only userType 0 gives true. With the default -1 or any value other than 0 and 1, both
     * isLeader and isManager return false.
     */
    public boolean isLeader() {
        return userType == 0;
    }

    /**
     * For example, userType 1 gives isManager true and isLeader false.
     */
    public boolean isManager() {
        return userType == 1;
    }

    public boolean isSignIn() {
        return isSignIn;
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

    public void setFollow(boolean follow) {
        this.follow = follow;
    }

    public void setFollowCount(int followCount) {
        this.followCount = followCount;
    }

    public void setHeadPicUrl(String headPicUrl) {
        this.headPicUrl = headPicUrl;
    }

    public void setJoinType(int joinType) {
        this.joinType = joinType;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public void setSignIn(boolean signIn) {
        this.isSignIn = signIn;
    }

    public void setSlogan(String slogan) {
        this.slogan = slogan;
    }

    public void setSurfing(int surfing) {
        this.surfing = surfing;
    }

    public void setUserCount(int userCount) {
        this.userCount = userCount;
    }

    /**
     * Any int is accepted, including -1, which puts the user back to having no role.
     */
    public void setUserType(int userType) {
        this.userType = userType;
    }
}
