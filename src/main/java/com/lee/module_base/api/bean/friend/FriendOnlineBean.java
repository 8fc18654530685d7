/*
 * Couples a UserBean with a RoomBean. Two instances are equal when both the user and the room are
 * equal by their own equals. hashCode combines the same two fields, so the pair works as a set
 * element or map key as long as neither field is reassigned while stored.
 */
package com.lee.module_base.api.bean.friend;

import com.lee.module_base.api.bean.login.UserBean;
import com.lee.module_base.api.bean.room.RoomBean;

import java.util.Objects;

public class FriendOnlineBean {
    private UserBean user;
    private RoomBean model;

    public UserBean getUser() {
        return user;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    public RoomBean getModel() {
        return model;
    }

    public void setModel(RoomBean model) {
        this.model = model;
    }



    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof FriendOnlineBean)) return false;
        FriendOnlineBean that = (FriendOnlineBean) o;
        // user and model may be null; Objects.equals handles that without
        // throwing. instanceof lets subclasses compare equal.
        return Objects.equals(getUser(), that.getUser()) && Objects.equals(getModel(), that.getModel());
    }

    @Override
    public int hashCode() {
        return Objects.hash(getUser(), getModel());
    }

}
