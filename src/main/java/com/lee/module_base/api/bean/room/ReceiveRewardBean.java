package com.lee.module_base.api.bean.room;

/**
 * The answer to claiming a room water reward: the balance after the claim.
 */
public class ReceiveRewardBean {
    private UpdateBean update;

    public UpdateBean getUpdate() {
        return update;
    }

    public static class UpdateBean {
        /**
         * The new balance, as the text shown.
         */
        private String balance;

        public String getBalance() {
            return balance;
        }
    }
}
