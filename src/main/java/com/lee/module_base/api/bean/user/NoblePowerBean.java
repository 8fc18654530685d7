package com.lee.module_base.api.bean.user;

/**
 * One noble rank shown in the noble privilege list: its id and icon resource.
 */
public class NoblePowerBean {
    private int id;
    private int img;

    public void setId(int id) {
        this.id = id;
    }

    public int getImg() {
        return img;
    }

    public void setImg(int img) {
        this.img = img;
    }
}
