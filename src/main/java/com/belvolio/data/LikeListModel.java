/*
 * Fetches the like list for a sex value and a lastLoginTime cursor through
 * LikeListRequest.getLikeList and hands the caller's callback on unchanged.
 */
package com.belvolio.data;

import com.lee.module_base.api.bean.friend.RecommendBean;
import com.lee.module_base.api.request.LikeListRequest;
import com.lee.module_base.base.mvp.BaseModel;
import com.lee.module_base.base.request.callback.RequestCallback;

import java.util.List;

public class LikeListModel extends BaseModel {

    public void loadLikeList(int sex,long lastLoginTime, RequestCallback<List<RecommendBean>> callback){
        LikeListRequest.getLikeList(sex,lastLoginTime,callback);
    }

}
