package com.lee.module_base.api.message.system;

import com.lee.module_base.R;
import com.lee.module_base.utils.AppUtils;

/**
 * A noble rank gained, kept or expiring: the rank (nobleType) and the time it lasts.
 */
public class UserNobleUpgradeMessage {
    private InfoBean info;

    public InfoBean getInfo() {
        return info;
    }

    public static class InfoBean {
        /**
         * Names of the noble ranks 0 to 6; higher ranks take the last one.
         */
        private static final int[] NOBLE_NAMES = {
                R.string.noble_name_agent,
                R.string.noble_name_seigneur,
                R.string.noble_name_baronet,
                R.string.noble_name_viscount,
                R.string.noble_name_earl,
                R.string.noble_name_marquis,
                R.string.noble_name_prince
        };

        public int nobleType;
        public long startTime;
        public long endTime;

        public String getNobleName() {
            return getNobleName(nobleType);
        }

        public static String getNobleName(int nobleType) {
            int index = Math.max(0, Math.min(nobleType, NOBLE_NAMES.length - 1));
            return AppUtils.getString(NOBLE_NAMES[index]);
        }
    }
}
