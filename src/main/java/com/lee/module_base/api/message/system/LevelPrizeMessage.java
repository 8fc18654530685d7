package com.lee.module_base.api.message.system;

import java.util.Objects;

/**
 * A level up: levelType 1 user level, 2 riches, 3 charm, 4 medal; level the new level.
 */
public class LevelPrizeMessage {
    private InfoBean info;

    public InfoBean getInfo() {
        return info;
    }

    public static class InfoBean {
        public int levelType;
        public int level;

        /**
         * The same level up told twice is one level up.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof InfoBean)) return false;
            InfoBean that = (InfoBean) o;
            return levelType == that.levelType && level == that.level;
        }

        @Override
        public int hashCode() {
            return Objects.hash(levelType, level);
        }
    }
}
