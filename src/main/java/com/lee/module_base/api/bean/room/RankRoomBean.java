/*
 * Carries a room ranking: one SelfBean entry kept apart from a ranks list of RanksBean entries,
 * each describing a room by id, name, image, online flag, rank and score. Accessors only read and
 * write fields with no checks, and unset fields stay null or 0. The list is stored by reference
 * and may be null, so callers must check it before iterating. Its order is whatever it was set
 * with, because nothing here sorts by rank.
 */
package com.lee.module_base.api.bean.room;

import com.lee.module_base.api.bean.user.DressUpBean;
import com.lee.module_base.api.bean.user.MedalBean;

import java.util.ArrayList;
import java.util.List;

public class RankRoomBean {

    private SelfBean self;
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
     * Summary of a single room with rank and score only. It has none of the dress, level or medal
     * fields that list entries carry.
     */
    public static class SelfBean {

        private String roomImage;
        private boolean online;
        private String roomName;
        /**
         * surfing is a String here and in RanksBean but an int in RankFirstBean.RankFirstDataBean,
         * so values moving between those beans need conversion.
         */
        private String surfing;
        private int rank;
        /**
         * roomId is a long, matching RoomBean.getRoomId, so rooms can be matched across beans
         * without casts.
         */
        private long roomId;
        private int score;

        public int getRank() {
            return rank;
        }

        public long getRoomId() {
            return roomId;
        }

        public String getRoomImage() {
            return roomImage;
        }

        public String getRoomName() {
            return roomName;
        }

        public int getScore() {
            return score;
        }

        public String getSurfing() {
            return surfing;
        }

        public boolean isOnline() {
            return online;
        }

        public void setOnline(boolean online) {
            this.online = online;
        }

        public void setRank(int rank) {
            this.rank = rank;
        }

        public void setRoomId(long roomId) {
            this.roomId = roomId;
        }

        public void setRoomImage(String roomImage) {
            this.roomImage = roomImage;
        }

        public void setRoomName(String roomName) {
            this.roomName = roomName;
        }

        public void setScore(int score) {
            this.score = score;
        }

        public void setSurfing(String surfing) {
            this.surfing = surfing;
        }
    }

    public static class RanksBean {

        private String roomImage;
        private boolean online;
        private String roomName;
        /**
         * rankTime is kept as raw text; nothing in this class parses it into a time.
         */
        private String rankTime;
        private int rank;
        /**
         * rankCount sits beside rank with no rule here tying the two; for example, rank is not
         * checked to be at most rankCount.
         */
        private int rankCount;
        private DressUpBean dressBean;
        private LevelInfoBeanBean levelInfoBean;
        /**
         * medalBeans is declared as ArrayList rather than List, so setMedalBeans accepts only an
         * ArrayList or a subclass. Any other List has to be copied into one first.
         */
        private ArrayList<MedalBean> medalBeans;
        private int score;
        private String surfing;
        private long roomId;

        public DressUpBean getDressBean() {
            return dressBean;
        }

        public LevelInfoBeanBean getLevelInfoBean() {
            return levelInfoBean;
        }

        public ArrayList<MedalBean> getMedalBeans() {
            return medalBeans;
        }

        public int getRank() {
            return rank;
        }

        public int getRankCount() {
            return rankCount;
        }

        public String getRankTime() {
            return rankTime;
        }

        public long getRoomId() {
            return roomId;
        }

        public String getRoomImage() {
            return roomImage;
        }

        public String getRoomName() {
            return roomName;
        }

        public int getScore() {
            return score;
        }

        public String getSurfing() {
            return surfing;
        }

        public boolean isOnline() {
            return online;
        }

        public void setDressBean(DressUpBean dressBean) {
            this.dressBean = dressBean;
        }

        public void setLevelInfoBean(LevelInfoBeanBean levelInfoBean) {
            this.levelInfoBean = levelInfoBean;
        }

        public void setMedalBeans(ArrayList<MedalBean> medalBeans) {
            this.medalBeans = medalBeans;
        }

        public void setOnline(boolean online) {
            this.online = online;
        }

        public void setRank(int rank) {
            this.rank = rank;
        }

        public void setRankCount(int rankCount) {
            this.rankCount = rankCount;
        }

        public void setRankTime(String rankTime) {
            this.rankTime = rankTime;
        }

        public void setRoomId(long roomId) {
            this.roomId = roomId;
        }

        public void setRoomImage(String roomImage) {
            this.roomImage = roomImage;
        }

        public void setRoomName(String roomName) {
            this.roomName = roomName;
        }

        public void setScore(int score) {
            this.score = score;
        }

        public void setSurfing(String surfing) {
            this.surfing = surfing;
        }

        /**
         * Level and score pair, both 0 until set. It is a distinct type from the LevelInfoBean
         * used by RankFirstBean, so neither can be assigned where the other is expected.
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
    }
}
