/*
 * Describes one history entry with goods, turntable, room and user ids, a goods count and type,
 * and a creation time. The goods name arrives as a map keyed by language, and getGoodsName picks
 * the entry for the current UserManager language on every call.
 */
package com.lee.module_base.api.bean.room;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.lee.module_base.base.manager.UserManager;

import java.util.Map;

public class LuckyHistoryBean {
    private long createTime;
    private int goodsId;

    private int turntableId;
    /**
     * The keys must be the same strings UserManager.getLanguage returns, because getGoodsName
     * looks the name up with that value. The setter stores the given map as is.
     */
    private Map<String,String> goodsName;
    private int goodsNum;
    private int goodsType;
    private long roomId;
    private int userId;

    public long getCreateTime() {
        return createTime;
    }

    public int getGoodsId() {
        return goodsId;
    }

    /**
     * Returns "" when the map is null, when it has no entry for the current language, or when that
     * entry is empty. It never falls back to another language, so a map holding only other
     * languages still yields "".
     */
    public String getGoodsName() {
        if (goodsName == null) {
            return "";
        }
        String name = goodsName.get(UserManager.getInstance().getLanguage());
        return !TextUtils.isEmpty(name) ? name : "";
    }

    public int getGoodsNum() {
        return goodsNum;
    }

    public int getGoodsType() {
        return goodsType;
    }

    public long getRoomId() {
        return roomId;
    }

    public int getTurntableId() {
        return turntableId;
    }

    public int getUserId() {
        return userId;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setGoodsId(int goodsId) {
        this.goodsId = goodsId;
    }

    public void setGoodsName(Map<String,String> goodsName) {
        this.goodsName = goodsName;
    }

    public void setGoodsNum(int goodsNum) {
        this.goodsNum = goodsNum;
    }

    public void setGoodsType(int goodsType) {
        this.goodsType = goodsType;
    }

    public void setRoomId(long roomId) {
        this.roomId = roomId;
    }

    public void setTurntableId(int turntableId) {
        this.turntableId = turntableId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    /**
     * Binds the JSON keys "100", "200" and "300" to the fields _$100, _$200 and _$300 through
     * Gson's SerializedName, because a Java field name cannot consist of digits alone.
     */
    public static class GoodsNameBean {

        @SerializedName("100")
        private String _$100;
        @SerializedName("200")
        private String _$200;
        @SerializedName("300")
        private String _$300;

        public String get_$100() {
            return _$100;
        }

        public String get_$200() {
            return _$200;
        }

        public String get_$300() {
            return _$300;
        }

        public void set_$100(String _$100) {
            this._$100 = _$100;
        }

        public void set_$200(String _$200) {
            this._$200 = _$200;
        }

        public void set_$300(String _$300) {
            this._$300 = _$300;
        }
    }
}
