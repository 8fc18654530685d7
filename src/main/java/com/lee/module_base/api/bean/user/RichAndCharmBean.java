/*
 * Flattens the charm and riches figures from a UserProfileBean into one small bean through
 * getBean; the remaining members are plain field accessors.
 */
package com.lee.module_base.api.bean.user;

public class RichAndCharmBean {
    private long charm;
    private int charmLevel;
    private long riches;
    private int richesLevel;
    private int userId;


    /**
     * Walks from profileBean to its CharmBean and then to that bean's DataBean, returning null as
     * soon as any of them is null, so callers must null-check the result. Otherwise it copies
     * charm, charmLevel, riches and richesLevel into a new bean. userId is not copied and stays 0.
     * Each call builds a fresh object, so later changes to the profile do not show up in an
     * earlier result.
     */
    public static RichAndCharmBean getBean(UserProfileBean profileBean) {
        if (profileBean == null) {
            return null;
        }
        UserProfileBean.CharmBean charmBean = profileBean.getCharm();
        if (charmBean == null) {
            return null;
        }
        UserProfileBean.CharmBean.DataBean data = charmBean.getData();
        if (data == null) {
            return null;
        }
        RichAndCharmBean richAndCharmBean = new RichAndCharmBean();
        richAndCharmBean.setCharm(data.getCharm());
        richAndCharmBean.setCharmLevel(data.getCharmLevel());
        richAndCharmBean.setRiches(data.getRiches());
        richAndCharmBean.setRichesLevel(data.getRichesLevel());
        return richAndCharmBean;


    }


    public long getCharm() {
        return charm;
    }

    public int getCharmLevel() {
        return charmLevel;
    }

    public long getRiches() {
        return riches;
    }

    public int getRichesLevel() {
        return richesLevel;
    }

    public int getUserId() {
        return userId;
    }

    public void setCharm(long charm) {
        this.charm = charm;
    }

    public void setCharmLevel(int charmLevel) {
        this.charmLevel = charmLevel;
    }

    public void setRiches(long riches) {
        this.riches = riches;
    }

    public void setRichesLevel(int richesLevel) {
        this.richesLevel = richesLevel;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
