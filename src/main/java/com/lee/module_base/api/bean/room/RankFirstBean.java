/*
 * Holds two ranking-winner entries, one in lastWeek and one in yesterDay, each a RankFirstDataBean
 * with profile, dress-up, level, medal and rank fields. Every class here is a plain data holder
 * with no logic: each getter returns its field as stored and each setter overwrites it, with no
 * validation or copying. Fields never set keep Java defaults, so object fields read as null and
 * numbers as 0. Callers must null-check both slots and every nested object before use.
 */
package com.lee.module_base.api.bean.room;

import com.lee.module_base.api.bean.user.LevelInfoBean;
import com.lee.module_base.api.bean.user.MedalBean;
import com.lee.module_base.api.bean.user.RichAndCharmBean;

import java.util.List;

public class RankFirstBean {

    /**
     * Both slots are public and also have accessors, so code may assign them directly. Nothing
     * here fills them, and either can be null when there is no entry for that period.
     */
    public RankFirstDataBean lastWeek;
    public RankFirstDataBean yesterDay;

    public RankFirstDataBean getLastWeek() {
        return lastWeek;
    }

    public RankFirstDataBean getYesterDay() {
        return yesterDay;
    }

    public void setLastWeek(RankFirstDataBean lastWeek) {
        this.lastWeek = lastWeek;
    }

    public void setYesterDay(RankFirstDataBean yesterDay) {
        this.yesterDay = yesterDay;
    }

    /**
     * One ranked user's entry. The dress bean and medal list are stored by reference, so a list
     * passed to setMedalBeans and later changed by the caller changes what this bean returns.
     */
    public static class RankFirstDataBean {

        private LevelInfoBean levelInfoBean;
        private String nickName;
        private String headPic;
        /**
         * surfing, score, sex and rank are ints that read 0 when never set, and callers cannot
         * tell that apart from a real 0.
         */
        private int surfing;
        private int score;
        private int sex;
        private int rank;
        private DressBeanBean dressBean;
        /**
         * birthday stays a raw long number; nothing in this class converts it to a date.
         */
        private long birthday;
        private RichAndCharmBean richesAndCharm;
        private String userCountry;
        /**
         * userId is an int here, while RoomBean keeps its user id as a long, so copying from there
         * needs a narrowing cast.
         */
        private int userId;
        private List<MedalBean> medalBeans;

        public long getBirthday() {
            return birthday;
        }

        public DressBeanBean getDressBean() {
            return dressBean;
        }

        public String getHeadPic() {
            return headPic;
        }

        public LevelInfoBean getLevelInfoBean() {
            return levelInfoBean;
        }

        public List<MedalBean> getMedalBeans() {
            return medalBeans;
        }

        public String getNickName() {
            return nickName;
        }

        public int getRank() {
            return rank;
        }

        public RichAndCharmBean getRichesAndCharm() {
            return richesAndCharm;
        }

        public int getScore() {
            return score;
        }

        public int getSex() {
            return sex;
        }

        public int getSurfing() {
            return surfing;
        }

        public String getUserCountry() {
            return userCountry;
        }

        public int getUserId() {
            return userId;
        }

        public void setBirthday(long birthday) {
            this.birthday = birthday;
        }

        public void setDressBean(DressBeanBean dressBean) {
            this.dressBean = dressBean;
        }

        public void setHeadPic(String headPic) {
            this.headPic = headPic;
        }

        public void setLevelInfoBean(LevelInfoBean levelInfoBean) {
            this.levelInfoBean = levelInfoBean;
        }

        public void setMedalBeans(List<MedalBean> medalBeans) {
            this.medalBeans = medalBeans;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public void setRank(int rank) {
            this.rank = rank;
        }

        public void setRichesAndCharm(RichAndCharmBean richesAndCharm) {
            this.richesAndCharm = richesAndCharm;
        }

        public void setScore(int score) {
            this.score = score;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public void setSurfing(int surfing) {
            this.surfing = surfing;
        }

        public void setUserCountry(String userCountry) {
            this.userCountry = userCountry;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        /**
         * Pairs a goods id with a level; both ints default to 0.
         */
        public static class MedalBeansBean {

            private int goodsId;
            private int level;

            public int getGoodsId() {
                return goodsId;
            }

            public int getLevel() {
                return level;
            }

            public void setGoodsId(int goodsId) {
                this.goodsId = goodsId;
            }

            public void setLevel(int level) {
                this.level = level;
            }
        }

        /**
         * Dress-up ids for one user. The id fields read 0 and dynamicHeadUrl reads null until set.
         * Its own userId is separate from the outer entry's userId, and no code here keeps the two
         * equal.
         */
        public static class DressBeanBean {

            private int userId;
            private int dynamicHeadId;
            private int headPendantId;
            private int colourNickId;
            private int badgeId;
            private String dynamicHeadUrl;

            public int getBadgeId() {
                return badgeId;
            }

            public int getColourNickId() {
                return colourNickId;
            }

            public int getDynamicHeadId() {
                return dynamicHeadId;
            }

            public String getDynamicHeadUrl() {
                return dynamicHeadUrl;
            }

            public int getHeadPendantId() {
                return headPendantId;
            }

            public int getUserId() {
                return userId;
            }

            public void setBadgeId(int badgeId) {
                this.badgeId = badgeId;
            }

            public void setColourNickId(int colourNickId) {
                this.colourNickId = colourNickId;
            }

            public void setDynamicHeadId(int dynamicHeadId) {
                this.dynamicHeadId = dynamicHeadId;
            }

            public void setDynamicHeadUrl(String dynamicHeadUrl) {
                this.dynamicHeadUrl = dynamicHeadUrl;
            }

            public void setHeadPendantId(int headPendantId) {
                this.headPendantId = headPendantId;
            }

            public void setUserId(int userId) {
                this.userId = userId;
            }
        }
    }
}
