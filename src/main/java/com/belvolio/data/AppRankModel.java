/*
 * Requests the app ranking through RoomRequest.loadAppRank and hands the caller's callback on
 * unchanged, so results and errors reach the caller directly.
 */
package com.belvolio.data;

import com.lee.module_base.api.bean.room.AppRankBean;
import com.lee.module_base.api.request.RoomRequest;
import com.lee.module_base.base.mvp.BaseModel;
import com.lee.module_base.base.request.callback.RequestCallback;

public class AppRankModel extends BaseModel {

    public void loadAppRank(RequestCallback<AppRankBean> callback){
        RoomRequest.loadAppRank(callback);
    }
}
