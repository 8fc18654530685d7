/*
 * Holds a lucky pool's id, price and free count, plus a list of AttrsBean entries that each carry
 * a price, goods id, image, type and a map of goods names keyed by language. getGoodName picks the
 * name for the language that UserManager reports and returns an empty string when none is found.
 * All other accessors pass fields through unchanged.
 */
package com.lee.module_base.api.bean.room;

import android.text.TextUtils;

import com.lee.module_base.base.manager.UserManager;

import java.util.List;
import java.util.Map;

public class RoomLuckyPoolBean {

    private int id;
    private int price;
    private int freeNum;
    /**
     * Null until setAttrs runs; getAttrs returns the stored list itself.
     */
    private List<AttrsBean> attrs;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public int getFreeNum() {
        return freeNum;
    }

    public void setFreeNum(int freeNum) {
        this.freeNum = freeNum;
    }

    public List<AttrsBean> getAttrs() {
        return attrs;
    }

    public void setAttrs(List<AttrsBean> attrs) {
        this.attrs = attrs;
    }

    public static class AttrsBean {

        private int price;
        private int goods;
        private String goodsImage;
        private int type;
        // 按语言区分的商品名
        private Map<String, String> goodName;

        public int getPrice() {
            return price;
        }

        public void setPrice(int price) {
            this.price = price;
        }

        public int getGoods() {
            return goods;
        }

        public void setGoods(int goods) {
            this.goods = goods;
        }

        /**
         * Uses UserManager's current language as the map key, with no fallback to another
         * language. A null map, a missing key and an empty value all give an empty string instead
         * of null. Example: a map holding a name for only one language returns that name for that
         * language and an empty string for any other.
         */
        public String getGoodName() {
            if (goodName == null) {
                return "";
            } else {
                String string = goodName.get(UserManager.getInstance().getLanguage());
                if (TextUtils.isEmpty(string)) {
                    return "";
                } else {
                    return string;
                }
            }
        }


        /**
         * Keeps the caller's map object, so later changes to it show up in getGoodName.
         */
        public void setGoodName(Map<String, String> goodName) {
            this.goodName = goodName;
        }

        public String getGoodsImage() {
            return goodsImage;
        }

        public void setGoodsImage(String goodsImage) {
            this.goodsImage = goodsImage;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
