package com.lee.module_base.api.bean.family;

/**
 * What the server answers to a new feed: its id and the values it stored.
 */
public class CreateFeedBean {
    private String feedId;
    private int family;
    private int userId;
    private int userType;
    private String type;
    private long createTime;
    private long lastUpdateTime;

    public String getFeedId() {
        return feedId;
    }

    public int getFamily() {
        return family;
    }

    public int getUserId() {
        return userId;
    }

    public int getUserType() {
        return userType;
    }

    public String getType() {
        return type;
    }

    public long getCreateTime() {
        return createTime;
    }

    public long getLastUpdateTime() {
        return lastUpdateTime;
    }
}
