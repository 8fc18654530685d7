package com.lee.module_base.api.bean.family;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * One family on the family ranking.
 */
public class FamilyRankBean implements MultiItemEntity {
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

    /**
     * The ranking's row layout: 1 for the first ten places, 2 for every place below them.
     */
    @Override
    public int getItemType() {
        return rank >= 1 && rank <= 10 ? 1 : 2;
    }
}
