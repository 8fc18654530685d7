/*
 * Carries a level-up event for the room: levelNum is the new value and levelType should be one of
 * the TYPE_ constants. isShowNotice starts true unless a caller clears it.
 */
package com.lee.module_base.base.rongCloud.ws.message;

/**
 * 升级信息
 */
public class LevelUpMessage extends RoomContentMessage {

    public static final  int TYPE_LEVEL=1;//等级
    public static final  int TYPE_RICH=2;//财富
    public static final  int TYPE_charm=3;//魅力
    public static final  int TYPE_MEDAL=4;//勋章
    public boolean isShowNotice=true;
    public int levelNum;
    public int levelType;
    public int medalId;

    public LevelUpMessage() {
    }

    public LevelUpMessage(int levelNum, int levelType) {
        this.levelNum = levelNum;
        this.levelType = levelType;
    }
}
