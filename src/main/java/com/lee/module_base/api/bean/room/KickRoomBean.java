/*
 * Holds two records of the same shape, current and update, each with a long balance, an int type
 * and an int user id. Callers read either one through its getter, and nothing here links or
 * compares the two.
 */
package com.lee.module_base.api.bean.room;

public class KickRoomBean {

    /**
     * Null until setCurrent is called, and the same goes for update, so callers must check before
     * reading their fields.
     */
    private CurrentBean current;
    private UpdateBean update;

    public CurrentBean getCurrent() {
        return current;
    }

    public UpdateBean getUpdate() {
        return update;
    }

    public void setCurrent(CurrentBean current) {
        this.current = current;
    }

    public void setUpdate(UpdateBean update) {
        this.update = update;
    }

    /**
     * Its fields and accessors match UpdateBean one for one, but the two are separate types, so
     * one cannot be passed where the other is expected.
     */
    public static class CurrentBean {

        private long balance;
        private int type;
        private int userId;

        public long getBalance() {
            return balance;
        }

        public int getType() {
            return type;
        }

        public int getUserId() {
            return userId;
        }

        public void setBalance(long balance) {
            this.balance = balance;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }
    }

    public static class UpdateBean {

        private long balance;
        private int type;
        private int userId;

        public long getBalance() {
            return balance;
        }

        public int getType() {
            return type;
        }

        public int getUserId() {
            return userId;
        }

        public void setBalance(long balance) {
            this.balance = balance;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }
    }
}
