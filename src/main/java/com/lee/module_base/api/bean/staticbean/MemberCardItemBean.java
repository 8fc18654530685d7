/*
 * Holds a member-card level with a min and a max int as plain fields and accessors; nothing checks
 * that min is at most max.
 */
package com.lee.module_base.api.bean.staticbean;

public class MemberCardItemBean {

    private long level;
    private int min;
    private int max;

    public MemberCardItemBean(long level, int min, int max) {
        this.level = level;
        this.min = min;
        this.max = max;
    }

    /**
     * The no-argument constructor leaves level, min and max at 0.
     */
    public MemberCardItemBean() {
    }

    public long getLevel() {
        return this.level;
    }

    public int getMax() {
        return this.max;
    }

    public int getMin() {
        return this.min;
    }

    public void setLevel(long level) {
        this.level = level;
    }

    public void setMax(int max) {
        this.max = max;
    }

    public void setMin(int min) {
        this.min = min;
    }

}
