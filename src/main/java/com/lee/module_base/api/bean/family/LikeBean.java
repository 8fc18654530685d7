/*
 * Describes one like: a string id, a type string, and the liking user's id, sex and avatar URL,
 * exposed through plain accessors. It is Serializable without a declared serialVersionUID, so Java
 * computes one from the class shape, and adding or changing fields breaks reading older serialized
 * copies.
 */
package com.lee.module_base.api.bean.family;

import java.io.Serializable;

public class LikeBean implements Serializable {

    private String headPicUrl;
    private String id;
    private int sex;
    private String type;
    private int userId;

    public String getHeadPicUrl() {
        return headPicUrl;
    }

    public String getId() {
        return id;
    }

    public int getSex() {
        return sex;
    }

    public String getType() {
        return type;
    }

    public int getUserId() {
        return userId;
    }

    public void setHeadPicUrl(String headPicUrl) {
        this.headPicUrl = headPicUrl;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
