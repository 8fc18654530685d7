/*
 * Holds one jackpot-style record as plain fields plus a list of AttrsBean entries, each describing
 * a good with counts, display data and a per-language name map. Getters and setters only copy
 * fields, except AttrsBean.getGoodName, which looks up the name for the language UserManager
 * reports at call time and falls back to an empty string. The nested GoodNameBean uses Gson's
 * SerializedName to map the JSON keys "100", "200" and "300" to three string fields, while
 * AttrsBean itself keeps names in a Map.
 */
package com.lee.module_base.api.bean.user;

import com.google.gson.annotations.SerializedName;
import com.lee.module_base.base.manager.UserManager;

import java.util.List;
import java.util.Map;

public class JackPotBean {
    /**
     * Null until set, and getAttrs returns this same list reference, so a caller that modifies the
     * returned list modifies this bean.
     */
    private List<AttrsBean> attrs;
    /**
     * startTime and endTime are stored exactly as supplied; no method here converts their unit or
     * checks that start comes before end.
     */
    private long endTime;
    private int id;
    private String name;
    private int num;
    private long startTime;
    private int status;

    public List<AttrsBean> getAttrs() {
        return attrs;
    }

    public long getEndTime() {
        return endTime;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getNum() {
        return num;
    }

    public long getStartTime() {
        return startTime;
    }

    public int getStatus() {
        return status;
    }

    public void setAttrs(List<AttrsBean> attrs) {
        this.attrs = attrs;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * One good in the jackpot; every field is returned exactly as set, apart from the name, which
     * is resolved per language.
     */
    public static class AttrsBean {
        private int chipNum;
        private String color;
        private int colorType;
        private int expireDay;
        /**
         * Holds the name under each language key, so one object carries every translation and the
         * choice of language happens only when the name is read.
         */
        private Map<String,String> goodName;
        private int goodsId;
        private String goodsImage;
        private int goodsNum;
        private String goodsType;
        private String resource;
        private int sort;
        /**
         * Spelled starLeval; renaming the field would also change the name that any
         * reflection-based mapping matches against.
         */
        private int starLeval;

        public int getChipNum() {
            return chipNum;
        }

        public String getColor() {
            return color;
        }

        public int getColorType() {
            return colorType;
        }

        public int getExpireDay() {
            return expireDay;
        }

        /**
         * Returns "" when the map is null or lacks the current language key, and the stored value
         * otherwise; a key that is present but mapped to null still yields null. The language is
         * read from UserManager on each call, so changing it there changes later results without
         * reloading the bean.
         */
        public String getGoodName() {
            if(goodName == null){
                return "";
            }
            String lang = UserManager.getInstance().getLanguage();
            if(goodName.containsKey(lang)){
                return goodName.get(lang);
            }
            return "";
        }

        public int getGoodsId() {
            return goodsId;
        }

        public String getGoodsImage() {
            return goodsImage;
        }

        public int getGoodsNum() {
            return goodsNum;
        }

        public String getGoodsType() {
            return goodsType;
        }

        public String getResource() {
            return resource;
        }

        public int getSort() {
            return sort;
        }

        public int getStarLeval() {
            return starLeval;
        }

        public void setChipNum(int chipNum) {
            this.chipNum = chipNum;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public void setColorType(int colorType) {
            this.colorType = colorType;
        }

        public void setExpireDay(int expireDay) {
            this.expireDay = expireDay;
        }

        public void setGoodName(Map<String,String> goodName) {
            this.goodName = goodName;
        }

        public void setGoodsId(int goodsId) {
            this.goodsId = goodsId;
        }

        public void setGoodsImage(String goodsImage) {
            this.goodsImage = goodsImage;
        }

        public void setGoodsNum(int goodsNum) {
            this.goodsNum = goodsNum;
        }

        public void setGoodsType(String goodsType) {
            this.goodsType = goodsType;
        }

        public void setResource(String resource) {
            this.resource = resource;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }

        public void setStarLeval(int starLeval) {
            this.starLeval = starLeval;
        }

        /**
         * Fixed-shape form of a name object, binding the keys "100", "200" and "300" to one field
         * each through SerializedName; AttrsBean stores its names in a Map, so its lookup does not
         * use this class.
         */
        public static class GoodNameBean {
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
}
