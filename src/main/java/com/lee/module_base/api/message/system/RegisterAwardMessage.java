package com.lee.module_base.api.message.system;

import java.util.List;

/**
 * The rewards given on registration, shown once in a dialog.
 */
public class RegisterAwardMessage {
    private InfoBean info;

    public InfoBean getInfo() {
        return info;
    }

    public static class InfoBean {
        private List<AwardsBean> awards;

        public List<AwardsBean> getAwards() {
            return awards;
        }

        /**
         * One reward: specialType 0 is a gift (special is its id, number how many); other types
         * are dress-ups that last expire days.
         */
        public static class AwardsBean {
            private String image;
            private int specialType;
            private int special;
            private int number;
            private int expire;
            private int price;

            public String getImage() {
                return image;
            }

            public int getSpecialType() {
                return specialType;
            }

            public int getSpecial() {
                return special;
            }

            public int getNumber() {
                return number;
            }

            public int getExpire() {
                return expire;
            }

            public int getPrice() {
                return price;
            }
        }
    }
}
