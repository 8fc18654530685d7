package com.lee.module_base.api.bean.user;

/**
 * A user level: the level number and the score reached in it.
 */
public class LevelInfoBean implements java.io.Serializable {
    private int level;
    private long score;

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public long getScore() {
        return score;
    }

    public void setScore(long score) {
        this.score = score;
    }
}
