/*
 * Carries one result with user, turntable, goods, pool, image and price values, and can move
 * between Android components as a Parcelable. writeToParcel flattens the fields, and CREATOR
 * rebuilds them through the Parcel constructor. The goods name is a language-keyed map that
 * getGoodName resolves against UserManager's current language.
 */
package com.lee.module_base.api.bean.room;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.lee.module_base.base.manager.UserManager;

import java.util.Map;

public class LuckyResultBean implements Parcelable {

    private int userId;
    private int turntableId;
    private int goods;
    private int type;
    private int num;
    private int poolId;
    private int poolType;
    private Map<String,String> goodName;
    private String goodsImage;
    private int price;

    /**
     * Reads must follow writeToParcel exactly: seven ints, then goodsImage as a string, then
     * price. Reordering either side shifts every later value. goodName is not in the parcel, so
     * here it stays null and getGoodName returns "" until setGoodName is called.
     */
    protected LuckyResultBean(Parcel in) {
        userId = in.readInt();
        turntableId = in.readInt();
        goods = in.readInt();
        type = in.readInt();
        num = in.readInt();
        poolId = in.readInt();
        poolType = in.readInt();
        goodsImage = in.readString();
        price = in.readInt();
    }

    /**
     * Returns "" for a null map, for a missing key for the current language, or for an empty
     * value.
     */
    public String getGoodName() {
        if (goodName == null) {
            return "";
        }
        String name = goodName.get(UserManager.getInstance().getLanguage());
        return !TextUtils.isEmpty(name) ? name : "";
    }

    public int getGoods() {
        return goods;
    }

    public String getGoodsImage() {
        return goodsImage;
    }

    public int getNum() {
        return num;
    }

    public int getPoolId() {
        return poolId;
    }

    public int getPoolType() {
        return poolType;
    }

    public int getPrice() {
        return price;
    }

    public int getTurntableId() {
        return turntableId;
    }

    public int getType() {
        return type;
    }

    public int getUserId() {
        return userId;
    }

    public void setGoodName(Map<String,String> goodName) {
        this.goodName = goodName;
    }

    public void setGoods(int goods) {
        this.goods = goods;
    }

    public void setGoodsImage(String goodsImage) {
        this.goodsImage = goodsImage;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setPoolId(int poolId) {
        this.poolId = poolId;
    }

    public void setPoolType(int poolType) {
        this.poolType = poolType;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setTurntableId(int turntableId) {
        this.turntableId = turntableId;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    /**
     * Required by Parcelable. createFromParcel delegates to the Parcel constructor, and newArray
     * only allocates an array of the given size.
     */
    public static final Creator<LuckyResultBean> CREATOR = new Creator<LuckyResultBean>() {
        @Override
        public LuckyResultBean createFromParcel(Parcel in) {
            return new LuckyResultBean(in);
        }

        @Override
        public LuckyResultBean[] newArray(int size) {
            return new LuckyResultBean[size];
        }
    };

    @Override
    public int describeContents() {
        // Returning 0 declares that the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(userId);
        dest.writeInt(turntableId);
        dest.writeInt(goods);
        dest.writeInt(type);
        dest.writeInt(num);
        dest.writeInt(poolId);
        dest.writeInt(poolType);
        dest.writeString(goodsImage);
        dest.writeInt(price);
    }
}
