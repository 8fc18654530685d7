/*
 * Holds two balance-and-type snapshots, current and update, each a small nested bean with int
 * fields and plain accessors; no method here compares the two snapshots or derives anything from
 * them.
 */
package com.lee.module_base.api.bean.user;

public class AliPayStateBean {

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
     * CurrentBean and UpdateBean have identical fields but are distinct types, so a value of one
     * cannot be assigned to the other's field.
     */
    public static class CurrentBean {

        /**
         * balance and type are ints with no fraction, and both are 0 when never set.
         */
        private int balance;
        private int type;

        public int getBalance() {
            return balance;
        }

        public int getType() {
            return type;
        }

        public void setBalance(int balance) {
            this.balance = balance;
        }

        public void setType(int type) {
            this.type = type;
        }
    }

    public static class UpdateBean {

        private int balance;
        private int type;

        public int getBalance() {
            return balance;
        }

        public int getType() {
            return type;
        }

        public void setBalance(int balance) {
            this.balance = balance;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
