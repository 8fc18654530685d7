/*
 * Holds one user's noble state: a type, a score and a stayScore, start and end times, and the user
 * id, each read and written unchanged.
 */
package com.lee.module_base.api.bean.user;

public class NobleUserBean {
    private long endTime;
    private int nobleType;
    private int score;
    private long startTime;
    private int stayScore;
    /**
     * userId is a long here, while several sibling beans store user ids as int, so comparing ids
     * across them needs a cast.
     */
    private long userId;

    public long getEndTime() {
        return endTime;
    }

    public int getNobleType() {
        return nobleType;
    }

    public int getScore() {
        return score;
    }

    public long getStartTime() {
        return startTime;
    }

    public int getStayScore() {
        return stayScore;
    }

    public long getUserId() {
        return userId;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setNobleType(int nobleType) {
        this.nobleType = nobleType;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setStayScore(int stayScore) {
        this.stayScore = stayScore;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }
}
