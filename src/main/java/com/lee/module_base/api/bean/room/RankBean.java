/*
 * Holds one ranking response as plain mutable data: a top-level object with a self entry and an
 * ordered list of ranked entries, each a flat record of user fields plus nested profile beans.
 * Nothing here computes or checks values. Every getter returns exactly what the matching setter
 * last stored, and unset fields keep Java defaults: zero for numbers, null for strings, lists and
 * nested beans. The self entry and the list entries use different nested types for level, medals
 * and riches. The self entry uses classes declared inside it, while the list entries use the
 * shared user-package beans.
 */
package com.lee.module_base.api.bean.room;

import com.lee.module_base.api.bean.user.DressUpBean;
import com.lee.module_base.api.bean.user.LevelInfoBean;
import com.lee.module_base.api.bean.user.MedalBean;
import com.lee.module_base.api.bean.user.RichAndCharmBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Nothing here creates the two parts, so callers must null-check them; on a new instance getSelf
 * and getRanks both return null until their setters run.
 */
public class RankBean {

    /**
     * The self entry is held apart from ranks; nothing ties it to an element of that list or
     * checks that its rank matches a position there.
     */
    private SelfBean self;
    /**
     * Ranked entries in the order the setter received them; nothing sorts them by rank or score.
     * The list reference is stored and returned as is, so adding to or clearing the list from
     * getRanks changes this bean.
     */
    private List<RanksBean> ranks;

    public List<RanksBean> getRanks() {
        return ranks;
    }

    public SelfBean getSelf() {
        return self;
    }

    public void setRanks(List<RanksBean> ranks) {
        this.ranks = ranks;
    }

    public void setSelf(SelfBean self) {
        this.self = self;
    }


    /**
     * Self entry type. Unlike RanksBean it has no second-user fields, keeps birthday as a long and
     * surfing as an int, and nests its own level, medal and riches classes instead of the
     * user-package beans. Its nested objects are therefore not of the same types as those in
     * RanksBean.
     */
    public static class SelfBean {

        private long userId;
        private String nickName;
        private String headPic;
        /**
         * Position number as given. It reads zero both before setRank and when zero is set, so
         * zero alone cannot tell an unset value from a real one.
         */
        private int rank;
        private int score;
        private int sex;
        /**
         * A long here but a String in RanksBean, so moving a value between the two entry types
         * needs an explicit parse or format; this code fixes no unit for it.
         */
        private long birthday;
        private int surfing;
        private String userCountry;
        private int wish;
        /**
         * Typed as the shared DressUpBean, the same type RanksBean uses for both of its dress
         * fields.
         */
        private DressUpBean dressBean;
        /**
         * Nested LevelInfoBeanBean, a distinct type from the user-package LevelInfoBean held by
         * RanksBean, so one cannot be assigned to the other's field.
         */
        private LevelInfoBeanBean levelInfoBean;
        /**
         * Held by reference: getMedalBeans returns the same List object that was set, so edits
         * through it change this entry. Null until set.
         */
        private List<MedalBeansBean> medalBeans;
        /**
         * The userId inside this object is an int while the enclosing entry's userId is a long,
         * and nothing keeps the two equal.
         */
        private RichesAndCharmBean richesAndCharm;

        public long getBirthday() {
            return birthday;
        }

        public DressUpBean getDressBean() {
            return dressBean;
        }

        public String getHeadPic() {
            return headPic;
        }

        public LevelInfoBeanBean getLevelInfoBean() {
            return levelInfoBean;
        }

        public List<MedalBeansBean> getMedalBeans() {
            return medalBeans;
        }

        public String getNickName() {
            return nickName;
        }

        public int getRank() {
            return rank;
        }

        public RichesAndCharmBean getRichesAndCharm() {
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

        public long getUserId() {
            return userId;
        }

        public int getWish() {
            return wish;
        }

        public void setBirthday(long birthday) {
            this.birthday = birthday;
        }

        public void setDressBean(DressUpBean dressBean) {
            this.dressBean = dressBean;
        }

        public void setHeadPic(String headPic) {
            this.headPic = headPic;
        }

        public void setLevelInfoBean(LevelInfoBeanBean levelInfoBean) {
            this.levelInfoBean = levelInfoBean;
        }

        public void setMedalBeans(List<MedalBeansBean> medalBeans) {
            this.medalBeans = medalBeans;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public void setRank(int rank) {
            this.rank = rank;
        }

        public void setRichesAndCharm(RichesAndCharmBean richesAndCharm) {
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

        public void setUserId(long userId) {
            this.userId = userId;
        }

        public void setWish(int wish) {
            this.wish = wish;
        }

        /**
         * Level and score pair for the self entry. Its score is separate from the enclosing
         * SelfBean score, so setting one leaves the other untouched.
         */
        public static class LevelInfoBeanBean {

            private int level;
            private int score;

            public int getLevel() {
                return level;
            }

            public int getScore() {
                return score;
            }

            public void setLevel(int level) {
                this.level = level;
            }

            public void setScore(int score) {
                this.score = score;
            }
        }

        /**
         * One medal of the self entry. startTime and endTime are int while lastUpdateTime is long,
         * so comparing them needs widening; no method here checks that start comes before end.
         */
        public static class MedalBeansBean {

            private int endTime;
            private int goodsId;
            private long lastUpdateTime;
            private int level;
            private int medalType;
            private int startTime;

            public int getEndTime() {
                return endTime;
            }

            public int getGoodsId() {
                return goodsId;
            }

            public long getLastUpdateTime() {
                return lastUpdateTime;
            }

            public int getLevel() {
                return level;
            }

            public int getMedalType() {
                return medalType;
            }

            public int getStartTime() {
                return startTime;
            }

            public void setEndTime(int endTime) {
                this.endTime = endTime;
            }

            public void setGoodsId(int goodsId) {
                this.goodsId = goodsId;
            }

            public void setLastUpdateTime(long lastUpdateTime) {
                this.lastUpdateTime = lastUpdateTime;
            }

            public void setLevel(int level) {
                this.level = level;
            }

            public void setMedalType(int medalType) {
                this.medalType = medalType;
            }

            public void setStartTime(int startTime) {
                this.startTime = startTime;
            }
        }

        /**
         * Riches and charm totals with their levels. The levels are stored independently and are
         * not derived from the totals, so setCharm(500) leaves charmLevel at whatever it held
         * before.
         */
        public static class RichesAndCharmBean {

            private int charm;
            private int charmLevel;
            private int riches;
            private int richesLevel;
            private int userId;

            public int getCharm() {
                return charm;
            }

            public int getCharmLevel() {
                return charmLevel;
            }

            public int getRiches() {
                return riches;
            }

            public int getRichesLevel() {
                return richesLevel;
            }

            public int getUserId() {
                return userId;
            }

            public void setCharm(int charm) {
                this.charm = charm;
            }

            public void setCharmLevel(int charmLevel) {
                this.charmLevel = charmLevel;
            }

            public void setRiches(int riches) {
                this.riches = riches;
            }

            public void setRichesLevel(int richesLevel) {
                this.richesLevel = richesLevel;
            }

            public void setUserId(int userId) {
                this.userId = userId;
            }
        }

        public static class DressBeanBean {

            private int badgeId;
            private int colourNickId;
            private int dynamicHeadId;
            private String dynamicHeadUrl;
            private int headPendantId;
            private int numberPlateId;
            private int userId;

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

            public int getNumberPlateId() {
                return numberPlateId;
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

            public void setNumberPlateId(int numberPlateId) {
                this.numberPlateId = numberPlateId;
            }

            public void setUserId(int userId) {
                this.userId = userId;
            }
        }
    }

    /**
     * One ranked entry. Besides its own user it carries a second user through the toUser fields,
     * plus rankCount and rankTime, which the self entry lacks. Here birthday and surfing are
     * Strings, not the long and int used in SelfBean.
     */
    public static class RanksBean {

        private int rank;
        private long userId;
        private String nickName;
        private String headPic;
        private int score;
        private int sex;
        /**
         * String form, unlike the long in SelfBean. Nothing parses it here, so any text is
         * accepted and stored as given.
         */
        private String birthday;
        private String surfing;
        /**
         * Id of the second user, zero until set. Its nick name, head pic, sex, surfing and dress
         * each have their own setter, so an entry can hold a partly filled second user.
         */
        private long toUserId;
        private String toUserNickName;
        private String toUserHeadPic;
        private int toUserSex;
        private String toUserSurfing;
        /**
         * Stored as given; nothing relates it to the size of the ranks list or to rank.
         */
        private int rankCount;
        private DressUpBean dressBean;
        private DressUpBean toUserDressBean;

        /**
         * Shared user-package types, in contrast to the nested types used by SelfBean.
         */
        private LevelInfoBean levelInfoBean;
        private RichAndCharmBean richesAndCharm;
        /**
         * Declared as ArrayList rather than List, so setMedalBeans accepts only an ArrayList; a
         * plain List must be wrapped first, for example new ArrayList<>(list). The field has no
         * private modifier, so other classes in this package can read or replace it without the
         * accessors.
         */
        ArrayList<MedalBean> medalBeans;
        /**
         * Long value kept as given; this class does not turn it into a date.
         */
        private long rankTime;

        public String getBirthday() {
            return birthday;
        }

        public DressUpBean getDressBean() {
            return dressBean;
        }

        public String getHeadPic() {
            return headPic;
        }

        public LevelInfoBean getLevelInfoBean() {
            return levelInfoBean;
        }

        public ArrayList<MedalBean> getMedalBeans() {
            return medalBeans;
        }

        public String getNickName() {
            return nickName;
        }

        public int getRank() {
            return rank;
        }

        public int getRankCount() {
            return rankCount;
        }

        public long getRankTime() {
            return rankTime;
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

        public String getSurfing() {
            return surfing;
        }

        public DressUpBean getToUserDressBean() {
            return toUserDressBean;
        }

        public String getToUserHeadPic() {
            return toUserHeadPic;
        }

        public long getToUserId() {
            return toUserId;
        }

        public String getToUserNickName() {
            return toUserNickName;
        }

        public int getToUserSex() {
            return toUserSex;
        }

        public String getToUserSurfing() {
            return toUserSurfing;
        }

        public long getUserId() {
            return userId;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public void setDressBean(DressUpBean dressBean) {
            this.dressBean = dressBean;
        }

        public void setHeadPic(String headPic) {
            this.headPic = headPic;
        }

        public void setLevelInfoBean(LevelInfoBean levelInfoBean) {
            this.levelInfoBean = levelInfoBean;
        }

        public void setMedalBeans(ArrayList<MedalBean> medalBeans) {
            this.medalBeans = medalBeans;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public void setRank(int rank) {
            this.rank = rank;
        }

        public void setRankCount(int rankCount) {
            this.rankCount = rankCount;
        }

        public void setRankTime(long rankTime) {
            this.rankTime = rankTime;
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

        public void setSurfing(String surfing) {
            this.surfing = surfing;
        }

        public void setToUserDressBean(DressUpBean toUserDressBean) {
            this.toUserDressBean = toUserDressBean;
        }

        public void setToUserHeadPic(String toUserHeadPic) {
            this.toUserHeadPic = toUserHeadPic;
        }

        public void setToUserId(long toUserId) {
            this.toUserId = toUserId;
        }

        public void setToUserNickName(String toUserNickName) {
            this.toUserNickName = toUserNickName;
        }

        public void setToUserSex(int toUserSex) {
            this.toUserSex = toUserSex;
        }

        public void setToUserSurfing(String toUserSurfing) {
            this.toUserSurfing = toUserSurfing;
        }

        /**
         * An int argument widens into the long field, so setUserId(42) stores 42L and getUserId
         * returns 42L, the same result as the long overload below. An int-typed argument binds to
         * this method and a long-typed one to the next.
         */
        public void setUserId(int userId) {
            this.userId = userId;
        }

        /**
         * Values outside the int range, such as 3000000000L, can be stored only through this
         * overload.
         */
        public void setUserId(long userId) {
            this.userId = userId;
        }
    }


}
