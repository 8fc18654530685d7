package com.lee.module_base.api.bean.user;

/**
 * One row of the riches or charm level table: the level and the score it starts at.
 */
public class RichCharmLevelBean {
    private int level;
    private long score;

    public int getLevel() {
        return level;
    }

    public long getScore() {
        return score;
    }
}
