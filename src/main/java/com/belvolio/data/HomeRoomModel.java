/*
 * Fetches the home room list, sized by pageSize, through RoomListRequest.getHomeRoomList; the
 * caller's callback receives the result or the error directly.
 */
package com.belvolio.data;

import com.lee.module_base.api.bean.room.RoomBean;
import com.lee.module_base.api.request.RoomListRequest;
import com.lee.module_base.base.mvp.BaseModel;
import com.lee.module_base.base.request.callback.RequestCallback;

import java.util.List;

public class HomeRoomModel extends BaseModel {

    public void loadHomeRoomList(int pageSize, RequestCallback<List<RoomBean>> callback){
        RoomListRequest.getHomeRoomList(pageSize,callback);
    }
}
