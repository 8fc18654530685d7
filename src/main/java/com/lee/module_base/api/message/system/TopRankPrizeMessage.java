package com.lee.module_base.api.message.system;

import com.lee.module_base.R;
import com.lee.module_base.utils.AppUtils;
import com.lee.module_base.utils.DateTimeUtils;

/**
 * A ranking reward: which ranking (rankType 1 riches, 2 charm, 16 room, 17 CP), daily (0) or
 * weekly (1), and the time of that ranking.
 */
public class TopRankPrizeMessage {
    private InfoBean info;

    public InfoBean getInfo() {
        return info;
    }

    /**
     * The text of the reward notice, e.g. "You were on the weekly charm ranking of 2024-05-06 and
     * got its reward."
     */
    public String getTypeText(int rankType, int periodType, long rankTime) {
        int typeName;
        switch (rankType) {
            case 1:
                typeName = R.string.rank_prize_type_riches;
                break;
            case 2:
                typeName = R.string.rank_prize_type_charm;
                break;
            case 16:
                typeName = R.string.rank_prize_type_room;
                break;
            case 17:
                typeName = R.string.rank_prize_type_cp;
                break;
            default:
                typeName = R.string.rank_prize_type_other;
                break;
        }
        int periodName = periodType == 1 ? R.string.rank_prize_period_week : R.string.rank_prize_period_day;
        return String.format(AppUtils.getString(R.string.rank_prize_message), AppUtils.getString(periodName),
                AppUtils.getString(typeName), DateTimeUtils.millis2Day(rankTime));
    }

    public static class InfoBean {
        public int rankType;
        public int periodType;
        public long rankTime;
    }
}
