/*
 * Holds invite income data: a stored total and a history list of dated balance additions, each
 * held in a static HistoryBean.
 */
package com.lee.module_base.api.bean.user;

import java.util.List;

public class InviteCoinDataBean {

    /**
     * Null until set; the getter returns this list itself, not a copy.
     */
    private List<HistoryBean> history;
    /**
     * Stored as given, not summed from history, so the two can differ.
     */
    private int totalInviteIncome;

    public List<HistoryBean> getHistory() {
        return history;
    }

    public int getTotalInviteIncome() {
        return totalInviteIncome;
    }

    public void setHistory(List<HistoryBean> history) {
        this.history = history;
    }

    public void setTotalInviteIncome(int totalInviteIncome) {
        this.totalInviteIncome = totalInviteIncome;
    }

    public static class HistoryBean {

        private int addBalanceCount;
        private long createTime;

        public int getAddBalanceCount() {
            return addBalanceCount;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setAddBalanceCount(int addBalanceCount) {
            this.addBalanceCount = addBalanceCount;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }
    }
}
