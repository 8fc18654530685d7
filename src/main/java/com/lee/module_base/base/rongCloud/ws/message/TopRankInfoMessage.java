package com.lee.module_base.base.rongCloud.ws.message;

public class TopRankInfoMessage extends RoomContentMessage {
    /**
     * 199 is the room weekly list, outside the 1 to 5 range used by the other list types.
     */
    public  int rankType;//排行榜类型 1、男神榜 2、女神榜 3、土豪榜 4、公会榜 5、情池榜 199房间周榜
    public  int rank;//排名 0 只显示榜单ID 1~n 显示数字
}
