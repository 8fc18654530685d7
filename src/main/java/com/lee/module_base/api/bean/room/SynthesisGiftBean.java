/*
 * Holds a gift's id, goods id, a flag for whether it can be synthesised, and a list of attribute
 * entries. It is Parcelable, so Android components can pass it between each other. writeToParcel
 * and the Parcel constructor must handle fields in the same order: a byte for the flag, then id,
 * then goodsId. A Parcel is read sequentially, so a mismatch would put values into the wrong
 * fields. CREATOR is what Android calls to rebuild instances from that stream.
 */
package com.lee.module_base.api.bean.room;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 合成礼物之前之前返回的当前用户所拥有的该礼物的基础属性和数量
 */
public class SynthesisGiftBean implements Parcelable {

    private int id;
    private int goodsId;
    private boolean isCanSynthesis;

    private List<AttrBeansBean> attrBeans;

    protected SynthesisGiftBean(Parcel in) {
        // Any nonzero byte reads as true, matching the 1 or 0 written by writeToParcel.
        isCanSynthesis = in.readByte() != 0;
        id = in.readInt();
        goodsId = in.readInt();
    }

    public List<AttrBeansBean> getAttrBeans() {
        return attrBeans;
    }

    public int getGoodsId() {
        return goodsId;
    }

    public int getId() {
        return id;
    }

    public boolean isCanSynthesis() {
        return isCanSynthesis;
    }

    public void setAttrBeans(List<AttrBeansBean> attrBeans) {
        this.attrBeans = attrBeans;
    }

    public void setCanSynthesis(boolean canSynthesis) {
        isCanSynthesis = canSynthesis;
    }

    public void setGoodsId(int goodsId) {
        this.goodsId = goodsId;
    }

    public void setId(int id) {
        this.id = id;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (isCanSynthesis ? 1 : 0));
        dest.writeInt(id);
        dest.writeInt(goodsId);
    }

    @Override
    public int describeContents() {
        // 0 declares no special objects such as file descriptors in the contents.
        return 0;
    }


    /**
     * Pairs a symbolId with a num count; each entry is one element of attrBeans.
     */
    public static class AttrBeansBean {
        private int num;
        private int symbolId;

        public int getNum() {
            return num;
        }

        public int getSymbolId() {
            return symbolId;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public void setSymbolId(int symbolId) {
            this.symbolId = symbolId;
        }
    }

    public static final Creator<SynthesisGiftBean> CREATOR = new Creator<SynthesisGiftBean>() {
        @Override
        public SynthesisGiftBean createFromParcel(Parcel in) {
            return new SynthesisGiftBean(in);
        }

        @Override
        public SynthesisGiftBean[] newArray(int size) {
            // Returns an array of the given size filled with nulls.
            return new SynthesisGiftBean[size];
        }
    };
}
