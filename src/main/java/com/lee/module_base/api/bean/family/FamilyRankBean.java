package com.lee.module_base.api.bean.family;

/**
 * One family on the family ranking.
 */
public class FamilyRankBean {
    private int familyId;
    private String familyName;
    private String familyImage;
    private int rank;
    private long score;

    public int getFamilyId() {
        return familyId;
    }

    public String getFamilyName() {
        return familyName;
    }

    public String getFamilyImage() {
        return familyImage;
    }

    public int getRank() {
        return rank;
    }

    public long getScore() {
        return score;
    }
}
