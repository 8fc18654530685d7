/*
 * Holds one ranking response for pairs of users: a self entry and an ordered list of entries. Each
 * entry names a user and a second user through the toUser fields, together with score, rank, wish,
 * sex, surfing and dress data. SelfBean and RanksBean declare the same fifteen fields with the
 * same types in the same order, but they are separate classes. A value of one cannot be assigned
 * where the other is expected, and copying between them goes field by field. Nested objects are
 * held as given and read back unchanged; unset numbers read as zero and unset references as null.
 */
package com.lee.module_base.api.bean.room;

import com.lee.module_base.api.bean.user.DressUpBean;

import java.util.List;

/**
 * Unlike the entries in RankBean, both entry types here carry the second user, and both keep
 * surfing and toUserSurfing as int.
 */
public class RankCpBean {


    /**
     * Self entry, kept apart from ranks; nothing here checks that it matches an element of that
     * list or that its rank equals a list position. Null until setSelf.
     */
    private SelfBean self;
    /**
     * Returned by reference from getRanks, so changes through it show up in this bean. Order is
     * whatever the setter received, with no sorting by rank or score.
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
     * Self-side entry with the same field set as RanksBean below; a field added to one of the two
     * classes does not appear in the other unless it is added there as well.
     */
    public static class SelfBean {

        /**
         * First user of the entry, stored as a long; zero before setUserId.
         */
        private long userId;
        private String nickName;
        private String headPic;
        /**
         * One score field covers the whole entry, with no separate toUser score, and nothing here
         * adds up or splits values.
         */
        private int score;
        private int sex;
        private int rank;
        /**
         * wish exists in both entry types here, whereas in RankBean only the self entry has it.
         * Stored as given.
         */
        private int wish;
        /**
         * Second user. Its id, nick name, head pic, sex, surfing and dress each have their own
         * setter, so any subset can be filled while the rest stay zero or null.
         */
        private long toUserId;
        private String toUserNickName;
        private String toUserHeadPic;
        private int toUserSex;
        /**
         * Both dress fields use the shared DressUpBean. If the same instance is passed to
         * setDressBean and setToUserDressBean, both fields refer to one object, and editing it
         * through either getter changes both.
         */
        private DressUpBean toUserDressBean;
        /**
         * An int here, as in RankBean.SelfBean, but a String in RankBean.RanksBean.
         */
        private int surfing;
        private DressUpBean dressBean;
        /**
         * The second user's surfing has the same int type as the first user's, and the two are set
         * independently.
         */
        private int toUserSurfing;

        /**
         * Getters return the stored references without copying, so a DressUpBean or String read
         * here is the same object a caller set.
         */
        public DressUpBean getDressBean() {
            return dressBean;
        }

        public String getHeadPic() {
            return headPic;
        }

        public String getNickName() {
            return nickName;
        }

        public int getRank() {
            return rank;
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

        /**
         * Null until setToUserDressBean runs, even when toUserId is set, because the second user's
         * fields are filled independently.
         */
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

        public int getToUserSurfing() {
            return toUserSurfing;
        }

        public long getUserId() {
            return userId;
        }

        public int getWish() {
            return wish;
        }

        public void setDressBean(DressUpBean dressBean) {
            this.dressBean = dressBean;
        }

        public void setHeadPic(String headPic) {
            this.headPic = headPic;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public void setRank(int rank) {
            this.rank = rank;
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

        public void setToUserSurfing(int toUserSurfing) {
            this.toUserSurfing = toUserSurfing;
        }

        public void setUserId(long userId) {
            this.userId = userId;
        }

        public void setWish(int wish) {
            this.wish = wish;
        }

        public static class ToUserDressBeanBean {

            private int userId;
            private int badgeId;
            private int colourNickId;
            private int dynamicHeadId;
            private int headPendantId;
            private int numberPlateId;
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

        public static class DressBeanBean {

            private int userId;
            private int badgeId;
            private int colourNickId;
            private int dynamicHeadId;
            private int headPendantId;
            private int numberPlateId;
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
     * List entry type. sex and toUserSex are separate ints with no relation enforced between them,
     * and rank and score are stored as received for each entry.
     */
    public static class RanksBean {

        private long userId;
        private String nickName;
        private String headPic;
        private int score;
        private int sex;
        /**
         * Zero by default; an entry whose setRank was never called reads the same as one set to
         * zero.
         */
        private int rank;
        private int wish;
        private long toUserId;
        private String toUserNickName;
        private String toUserHeadPic;
        private int toUserSex;
        private DressUpBean toUserDressBean;
        private int surfing;
        private DressUpBean dressBean;
        /**
         * An int, matching SelfBean here; the second-user surfing field in RankBean.RanksBean is a
         * String.
         */
        private int toUserSurfing;

        public DressUpBean getDressBean() {
            return dressBean;
        }

        public String getHeadPic() {
            return headPic;
        }

        public String getNickName() {
            return nickName;
        }

        public int getRank() {
            return rank;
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

        public int getToUserSurfing() {
            return toUserSurfing;
        }

        public long getUserId() {
            return userId;
        }

        public int getWish() {
            return wish;
        }

        public void setDressBean(DressUpBean dressBean) {
            this.dressBean = dressBean;
        }

        public void setHeadPic(String headPic) {
            this.headPic = headPic;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public void setRank(int rank) {
            this.rank = rank;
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

        public void setToUserSurfing(int toUserSurfing) {
            this.toUserSurfing = toUserSurfing;
        }

        /**
         * Only a long overload exists here, unlike RankBean.RanksBean, which also has an int one.
         * An int argument still compiles by widening, so setUserId(42) stores 42L.
         */
        public void setUserId(long userId) {
            this.userId = userId;
        }

        public void setWish(int wish) {
            this.wish = wish;
        }

        public static class ToUserDressBean {

            private int userId;
            private int badgeId;
            private int colourNickId;
            private int dynamicHeadId;
            private int headPendantId;
            private int numberPlateId;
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

        public static class DressBean {

            private int userId;
            private int badgeId;
            private int colourNickId;
            private int dynamicHeadId;
            private int headPendantId;
            private int numberPlateId;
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
}
