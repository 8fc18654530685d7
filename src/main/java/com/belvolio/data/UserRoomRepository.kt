/*
 * Wraps three backend requests behind callback methods. Each one resolves its endpoint by key
 * through UrlManager and calls the shared HttpManager service. It then unwraps the response with
 * HttpRequestFunc, applies RxMainHelper's schedulers and subscribes the caller's RequestCallback.
 * Nothing is returned or cached, so results and failures reach the caller only through that
 * callback.
 */
package com.belvolio.data

import android.text.TextUtils
import android.util.ArrayMap
import com.lee.module_base.api.bean.user.UserProfileBean
import com.lee.module_base.base.mvp.BaseModel
import com.lee.module_base.base.request.callback.RequestCallback
import com.lee.module_base.base.request.helper.RxMainHelper
import com.lee.module_base.base.request.manager.HttpManager
import com.lee.module_base.base.request.manager.UrlManager

class UserRoomRepository : BaseModel() {

    fun loadUserProfile(userId: Long, type: String?, callback: RequestCallback<UserProfileBean>) {
        val url = UrlManager.getUrl("user_profile")
        val params = ArrayMap<String, String>(1)
        params["userId"] = userId.toString()
        // type picks which extra empty-valued flag is sent with userId: "currentMedal" adds
        // medalCurrent, "medalWarehouse" adds medalWareHouse, and null or any other string sends
        // userId alone.
        if (TextUtils.equals("currentMedal", type)) {
            params["medalCurrent"] = ""
        } else if (TextUtils.equals("medalWarehouse", type)) {
            params["medalWareHouse"] = ""
        }
        HttpManager.getInstance().service.getUserProfile(url, params)
            .map(HttpManager.HttpRequestFunc<UserProfileBean>())
            .compose<UserProfileBean>(RxMainHelper.applySchedulers())
            .subscribe(callback)

    }

    fun loadJoinedRoomCount(callback: RequestCallback<String>) {
        val url = UrlManager.getUrl("user_join_room_count")
        // Calls the same service method as loadRoomFollowCount; only the URL key differs.
        HttpManager.getInstance().service.roomFollowCount(url)
            .map(HttpManager.HttpRequestFunc<String>())
            .compose<String>(RxMainHelper.applySchedulers())
            .subscribe(callback)
    }

    fun loadRoomFollowCount(callback: RequestCallback<String>) {
        val url = UrlManager.getUrl("room_follow_count")
        HttpManager.getInstance().service.roomFollowCount(url)
            .map(HttpManager.HttpRequestFunc<String>())
            .compose<String>(RxMainHelper.applySchedulers())
            .subscribe(callback)
    }
}
