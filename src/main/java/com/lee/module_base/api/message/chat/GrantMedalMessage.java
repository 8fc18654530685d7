/*
 * Holds a medal-grant notice and turns it into display text. getString reads the level and the
 * per-language name map from the payload's goods and picks the name for the language UserManager
 * reports. It formats the grant_medal_format resource with the level and that name. Without a name
 * map it falls back to the payload's plain message. The payload and its goods must both be set
 * before getString is called.
 */
package com.lee.module_base.api.message.chat;

import android.text.TextUtils;

import com.lee.module_base.R;
import com.lee.module_base.api.bean.staticbean.MedalItemBean;
import com.lee.module_base.base.manager.UserManager;
import com.lee.module_base.utils.AppUtils;

import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 授予勋章
 *
 */
public class GrantMedalMessage {

    private int fromUserId;
    private InfoBean info;
    private long time;
    private int toUserId;
    private String type;

    public int getFromUserId() {
        return fromUserId;
    }

    public InfoBean getInfo() {
        return info;
    }

    /**
     * Example: level 3 and name map {en: Star} with language en gives the resource formatted with
     * 3 and Star. If language fr has no entry in the map, the result is "". A null info or goods
     * throws NullPointerException.
     */
    public String getString() {
        int level = getInfo().getLevel();
        Map<String, String> nameMap = getInfo().getGoods().getName();
        if (nameMap != null) {
            String name = nameMap.get(UserManager.getInstance().getLanguage());
            if (TextUtils.isEmpty(name)) {
                return "";
            }
            // Locale.US keeps the number formatting the same whatever the device locale; the
            // format arguments go in the order level, then name.
            return String.format(Locale.US, AppUtils.getString(R.string.grant_medal_format), level, name);
        } else {
            // With no name map at all, the payload's message is returned unchanged, null included.
            return getInfo().getMessage();
        }
    }

    public long getTime() {
        return time;
    }

    public int getToUserId() {
        return toUserId;
    }

    public String getType() {
        return type;
    }

    public void setFromUserId(int fromUserId) {
        this.fromUserId = fromUserId;
    }

    public void setInfo(InfoBean info) {
        this.info = info;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setToUserId(int toUserId) {
        this.toUserId = toUserId;
    }

    public void setType(String type) {
        this.type = type;
    }

    public static class InfoBean {

        private int goodId;
        private GoodsBean goods;
        private String goodsType;
        private int level;
        private String message;
        private long triggerTime;
        private int userId;

        public int getGoodId() {
            return goodId;
        }

        public GoodsBean getGoods() {
            return goods;
        }

        public String getGoodsType() {
            return goodsType;
        }

        public int getLevel() {
            return level;
        }

        public String getMessage() {
            return message;
        }

        public long getTriggerTime() {
            return triggerTime;
        }

        public int getUserId() {
            return userId;
        }

        public void setGoodId(int goodId) {
            this.goodId = goodId;
        }

        public void setGoods(GoodsBean goods) {
            this.goods = goods;
        }

        public void setGoodsType(String goodsType) {
            this.goodsType = goodsType;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public void setTriggerTime(long triggerTime) {
            this.triggerTime = triggerTime;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        /**
         * Medal data inside the payload: its level list and its name keyed by the same language
         * strings UserManager.getLanguage() returns.
         */
        public static class GoodsBean {

            private List<MedalItemBean.LeveBean> level;
            private Map<String, String> name;

            public List<MedalItemBean.LeveBean> getLevel() {
                return level;
            }

            public Map<String, String> getName() {
                return name;
            }

            public void setLevel(List<MedalItemBean.LeveBean> level) {
                this.level = level;
            }

            public void setName(Map<String, String> name) {
                this.name = name;
            }
        }
    }
}
