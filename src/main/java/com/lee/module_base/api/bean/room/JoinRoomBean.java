package com.lee.module_base.api.bean.room;

import java.util.List;

/**
 * A page of the rooms a user has joined.
 */
public class JoinRoomBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * One joined room: the user's identity (0 to 3) and member level (0 to 5) there.
     */
    public static class ListBean {
        private long roomId;
        private String roomTitle;
        private String roomPicUrl;
        private long roomTagId;
        private int roomUserCount;
        private int identity;
        private int level;

        public long getRoomId() {
            return roomId;
        }

        public String getRoomTitle() {
            return roomTitle;
        }

        public String getRoomPicUrl() {
            return roomPicUrl;
        }

        public long getRoomTagId() {
            return roomTagId;
        }

        public int getRoomUserCount() {
            return roomUserCount;
        }

        public int getIdentity() {
            return identity;
        }

        public int getLevel() {
            return level;
        }
    }
}
