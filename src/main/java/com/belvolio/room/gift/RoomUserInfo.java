/*
 * Mutable holder for one user's profile within a room: ids, avatar, name, sex, birthday, region,
 * surfing value, dress-up and level info. All fields are public and are filled once by the
 * constructor.
 */
package com.belvolio.room.gift;

import com.lee.module_base.api.bean.user.DressUpBean;
import com.lee.module_base.api.bean.user.LevelInfoBean;

public class RoomUserInfo {
    public long userId;
    public long roomId;     //房间ID
    public String headPic;      //头像
    public String nickName;         //昵称
    public int sex;
    public long birthday;
    public String country;      //国际地区
    public String surfing;
    public DressUpBean dressUp;
    public LevelInfoBean levelInfo;
    /**
     * The argument order starts with roomId then userId, which differs from the field order. The
     * profile values are assigned to the fields of the same name.
     */
    public  RoomUserInfo(long roomId, long userId, String nickName, String headPic, int sex
            , long birthday, String country, String surfing, DressUpBean dressUp, LevelInfoBean levelInfo
            ,int micListSize  ){
        this.userId = userId;
        this.roomId = roomId;
        this.headPic = headPic;
        this.nickName = nickName;
        this.sex = sex;
        this.birthday = birthday;
        this.country = country;
        this.surfing = surfing;
        this.dressUp = dressUp;
        this.levelInfo = levelInfo;
    }
}
