package com.lee.module_base.api.bean.staticbean;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lee.module_base.base.manager.UserManager;

import org.greenrobot.greendao.annotation.Convert;
import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.converter.PropertyConverter;

import java.lang.reflect.Type;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * 免费礼物道具
 */
@Entity//@Id注解指的就是主键ID
public class GiftFreeItemBean {
    @Id
    private long id;
    private String image;
    private int label;
    private int number;
    private int sort;
    private long startTime;
    private long endTime;
    private int time;
    private int nobleType;
    private Map<String, String> name;
    private int price;
    private String resource;
    private int type;
    private int send;
    private int show;
    private int special;
    private String desc;
    private int sendLevel;
    private int limit;
    private int newGift;
    private int wall;
    private int charmNum;
    private int settlementNum;
    private int settlementType;
    public int sendType;
    /** 传记数据 */
    @Convert(converter = Converter.class, columnType = String.class)
    private List<GiftItemBean.BiographiesBean> biographies;
    public int giftType;
    public int biogLevel = -1;


    @Generated(hash = 864517019)
    public GiftFreeItemBean(long id, String image, int label, int number,
                            int sort, long startTime, long endTime, int time,
                            int nobleType, Map<String, String> name, int price,
                            String resource, int type,
                            List<GiftItemBean.BiographiesBean> biographies, int send, int show,
                            int special, String desc, int sendLevel, int limit,
                            int newGift, int wall, int charmNum, int settlementNum,
                            int settlementType) {
        this.id = id;
        this.image = image;
        this.label = label;
        this.number = number;
        this.sort = sort;
        this.startTime = startTime;
        this.endTime = endTime;
        this.time = time;
        this.nobleType = nobleType;
        this.name = name;
        this.price = price;
        this.resource = resource;
        this.type = type;
        this.biographies = biographies;
        this.send = send;
        this.show = show;
        this.special = special;
        this.desc = desc;
        this.sendLevel = sendLevel;
        this.limit = limit;
        this.newGift = newGift;
        this.wall = wall;
        this.charmNum = charmNum;
        this.settlementNum = settlementNum;
        this.settlementType = settlementType;
    }

    @Generated(hash = 2009792433)
    public GiftFreeItemBean() {
    }

    public List<GiftItemBean.BiographiesBean> getBiographies() {
        return this.biographies;
    }

    public int getCharmNum() {
        return this.charmNum;
    }

    public String getDesc() {
        return this.desc;
    }

    public long getEndTime() {
        return this.endTime;
    }

    public String getGiftName() {
        if (name == null) {
            return "";
        }
        String cacheLan = UserManager.getInstance().getLanguage();
        String trueName = name.get(cacheLan);
        if (!TextUtils.isEmpty(trueName)) {
            return trueName;
        }
        return "";
    }

    public long getId() {
        return this.id;
    }

    public String getImage() {
        return this.image;
    }

    public int getLabel() {
        return this.label;
    }

    public int getLimit() {
        return this.limit;
    }

    public Map<String, String> getName() {
        return this.name;
    }

    public int getNewGift() {
        return this.newGift;
    }

    public int getNobleType() {
        return this.nobleType;
    }

    public int getNumber() {
        return this.number;
    }

    public int getPrice() {
        return this.price;
    }

    public String getResource() {
        return this.resource;
    }

    public int getSend() {
        return this.send;
    }

    public int getSendLevel() {
        return this.sendLevel;
    }

    public int getSettlementNum() {
        return this.settlementNum;
    }

    public int getSettlementType() {
        return this.settlementType;
    }

    public int getShow() {
        return this.show;
    }

    public Integer getSort() {
        return this.sort;
    }

    public int getSpecial() {
        return this.special;
    }

    public long getStartTime() {
        return this.startTime;
    }

    public int getTime() {
        return this.time;
    }

    public int getType() {
        return this.type;
    }

    public int getWall() {
        return this.wall;
    }

    public void setBiographies(List<GiftItemBean.BiographiesBean> biographies) {
        this.biographies = biographies;
    }

    public void setCharmNum(int charmNum) {
        this.charmNum = charmNum;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setLabel(int label) {
        this.label = label;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public void setName(Map<String, String> name) {
        this.name = name;
    }

    public void setNewGift(int newGift) {
        this.newGift = newGift;
    }

    public void setNobleType(int nobleType) {
        this.nobleType = nobleType;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setResource(String resource) {
        this.resource = resource;
    }

    public void setSend(int send) {
        this.send = send;
    }

    public void setSendLevel(int sendLevel) {
        this.sendLevel = sendLevel;
    }

    public void setSettlementNum(int settlementNum) {
        this.settlementNum = settlementNum;
    }

    public void setSettlementType(int settlementType) {
        this.settlementType = settlementType;
    }

    public void setShow(int show) {
        this.show = show;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setSpecial(int special) {
        this.special = special;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setWall(int wall) {
        this.wall = wall;
    }

    public static class CompareBySort implements Comparator<GiftFreeItemBean> {
        @Override
        public int compare(GiftFreeItemBean o1, GiftFreeItemBean o2) {
            return o2.getSort().compareTo(o1.getSort());
        }
    }

    public static class Converter implements PropertyConverter<List<GiftItemBean.BiographiesBean>, String>{

        @Override
        public List<GiftItemBean.BiographiesBean> convertToEntityProperty(String databaseValue) {
            if (databaseValue == null) {
                return null;
            }
            Type listType = new TypeToken<List<GiftItemBean.BiographiesBean>>() {
            }.getType();
            return new Gson().fromJson(databaseValue, listType);
        }

        @Override
        public String convertToDatabaseValue(List<GiftItemBean.BiographiesBean> entityProperty) {
            if (entityProperty == null || entityProperty.size() == 0) {
                return null;
            }
            return new Gson().toJson(entityProperty);
        }
    }
}
