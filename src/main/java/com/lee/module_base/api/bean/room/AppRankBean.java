/*
 * Holds several ranking lists that all share the RankBean.RanksBean element type, named for charm
 * and riches over a day or a week, plus a general ranks list, together with a single SelfBean
 * entry. Every field starts null and is filled only through its setter, so callers must check each
 * list and the self entry before use. The nested SelfBean carries a user's display data alongside
 * an integer rank and score.
 */
package com.lee.module_base.api.bean.room;

import java.util.List;

public class AppRankBean {
    /**
     * The five lists are independent fields, so setting one does not touch the others.
     */
    private List<RankBean.RanksBean> charmDay;
    private List<RankBean.RanksBean> charmWeek;
    private List<RankBean.RanksBean> ranks;
    private List<RankBean.RanksBean> richesDay;
    private List<RankBean.RanksBean> richesWeek;
    /**
     * Unlike the lists, this is a single object, and it stays null until setSelf is called.
     */
    private SelfBean self;

    public List<RankBean.RanksBean> getCharmDay() {
        return charmDay;
    }

    public List<RankBean.RanksBean> getCharmWeek() {
        return charmWeek;
    }

    public List<RankBean.RanksBean> getRanks() {
        return ranks;
    }

    public List<RankBean.RanksBean> getRichesDay() {
        return richesDay;
    }

    public List<RankBean.RanksBean> getRichesWeek() {
        return richesWeek;
    }

    public SelfBean getSelf() {
        return self;
    }

    public void setCharmDay(List<RankBean.RanksBean> charmDay) {
        this.charmDay = charmDay;
    }

    public void setCharmWeek(List<RankBean.RanksBean> charmWeek) {
        this.charmWeek = charmWeek;
    }

    public void setRanks(List<RankBean.RanksBean> ranks) {
        this.ranks = ranks;
    }

    public void setRichesDay(List<RankBean.RanksBean> richesDay) {
        this.richesDay = richesDay;
    }

    public void setRichesWeek(List<RankBean.RanksBean> richesWeek) {
        this.richesWeek = richesWeek;
    }

    public void setSelf(SelfBean self) {
        this.self = self;
    }

    public static class SelfBean {
        private String birthday;
        private String headPic;
        private String nickName;
        /**
         * rank and score are plain ints with no range checks, so any value, including zero or a
         * negative number, is kept as given.
         */
        private int rank;
        private int score;
        private int sex;
        /**
         * This is typed int here, while UserBean stores surfing as a String and birthday as a
         * long, so values moving between the two classes need conversion.
         */
        private int surfing;
        private String userCountry;
        /**
         * This is an int, whereas UserBean keeps userId as a long, so comparing the two widens
         * this value.
         */
        private int userId;

        public String getBirthday() {
            return birthday;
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

        public String getUserCountry() {
            return userCountry;
        }

        public int getUserId() {
            return userId;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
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

        public void setUserCountry(String userCountry) {
            this.userCountry = userCountry;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }
    }
}
