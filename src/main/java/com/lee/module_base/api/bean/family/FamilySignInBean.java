/*
 * Holds four integers about one user's sign-in to a family: chip, family, rank and user id. It has
 * no logic, and any field not filled reads as 0.
 */
package com.lee.module_base.api.bean.family;

public class FamilySignInBean  {

    private int chip;
    private int family;
    private int rank;
    private int userId;

    public int getChip() {
        return chip;
    }

    public int getFamily() {
        return family;
    }

    public int getRank() {
        return rank;
    }

    public int getUserId() {
        return userId;
    }

    public void setChip(int chip) {
        this.chip = chip;
    }

    public void setFamily(int family) {
        this.family = family;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
