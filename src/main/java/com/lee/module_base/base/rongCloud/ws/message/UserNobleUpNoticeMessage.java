/*
 * Room message carrying a noble value, an up type and whether the notice is shown.
 */
package com.lee.module_base.base.rongCloud.ws.message;

public class UserNobleUpNoticeMessage extends RoomContentMessage  {

    /*1:{
　　　"Noble":200,
　　　"UpType":2,
　　　"IsShowNotice":true
}*/

    public int noble;
    /**
     * 1-榜单 2-送礼
     */
    public int upType;
    public boolean isShowNotice;

}
