/*
 * Groups a gwtToken string with a list of accounts, each holding a picture URL, a nickname, a
 * surfing string and an integer user ID. Both classes implement Serializable so the whole
 * structure can be written out together, but the list object itself must also be serializable at
 * runtime for that to succeed.
 */
package com.lee.module_base.api.bean.login;

import java.io.Serializable;
import java.util.List;

@SuppressWarnings("all")
public class SelectAccountBean implements Serializable {
    public String gwtToken;
    public List<AccountBean> list;

    /**
     * Leaves both public fields null until they are assigned directly or through the other
     * constructor.
     */
    public SelectAccountBean(){}

    public SelectAccountBean(String gwtToken, List<AccountBean> list) {
        this.gwtToken = gwtToken;
        this.list = list;
    }

    public static class AccountBean implements Serializable {
        private String headPic;
        private String nickName;
        private String surfing;
        private int userId;

        public String getHeadPic() {
            return headPic;
        }

        public String getNickName() {
            return nickName;
        }

        public String getSurfing() {
            return surfing;
        }

        public int getUserId() {
            return userId;
        }

        public void setHeadPic(String headPic) {
            this.headPic = headPic;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public void setSurfing(String surfing) {
            this.surfing = surfing;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }
    }
}
