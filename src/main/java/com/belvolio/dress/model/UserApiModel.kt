/*
 * Wraps the user-related server calls used by the dress module. Most methods follow one path:
 * resolve an endpoint by key through UrlManager, call the matching method on HttpManager's shared
 * service, map the response through HttpRequestFunc, apply RxMainHelper's schedulers, and
 * subscribe the caller's callback, which then gets the result or the error. A few methods hand off
 * to UserRequest, StaticRequest or FriendManager instead. The model keeps no state between calls,
 * so calls can run in any order. The four profile loaders all use the "user_profile" endpoint and
 * differ only in which keys they put in the request map.
 */
package com.belvolio.dress.model

import android.util.ArrayMap

import com.google.gson.JsonObject
import com.lee.module_base.api.bean.BaseListBean
import com.lee.module_base.api.bean.room.JoinRoomBean
import com.lee.module_base.api.bean.room.SendGiftResultBean
import com.lee.module_base.api.bean.staticbean.StaticResourceBean
import com.lee.module_base.api.bean.user.BlackListBean
import com.lee.module_base.api.bean.user.ContributionBean
import com.lee.module_base.api.bean.user.GuardBean
import com.lee.module_base.api.bean.user.OpenGuardBackBean
import com.lee.module_base.api.bean.user.PraiseHistoryBean
import com.lee.module_base.api.bean.user.UserProfileBean
import com.lee.module_base.api.request.StaticRequest
import com.lee.module_base.api.request.UserRequest
import com.lee.module_base.base.db.DataVersion
import com.lee.module_base.base.manager.FriendManager
import com.lee.module_base.base.mvp.BaseModel
import com.lee.module_base.base.request.callback.RequestCallback
import com.lee.module_base.base.request.callback.UploadCallback
import com.lee.module_base.base.request.helper.RxMainHelper
import com.lee.module_base.base.request.manager.HttpManager
import com.lee.module_base.base.request.manager.UrlManager

import java.io.File

/**
 * Has no fields of its own, so every method builds its parameters fresh and instances can be
 * shared freely.
 */
class UserApiModel : BaseModel() {

    /**
     * Contact and content go to the service unchanged, so empty strings are sent as they are and
     * not checked here.
     */
    fun sendFeedback(contact: String, content: String, callback: RequestCallback<String?>) {
        val postFeedback = UrlManager.getUrl("feedback")
        HttpManager.getInstance().service
            .feedback(postFeedback, contact, content)
            .map(HttpManager.HttpRequestFunc())
            .compose(RxMainHelper.applySchedulers())
            .subscribe(callback)
    }

    /**
     * sendPackGift and sendGift3 share service.sendGift and differ only in the URL key. In both the
     * boolean fills the sendNotice slot.
     */
    fun sendPackGift(userId: Long, giftId: Long, giftNumber: Int, sendNotice: Boolean, callback: RequestCallback<SendGiftResultBean>?) {
        val sendPackGift = UrlManager.getUrl("send_pack_gift")
        // Although callback is declared nullable, it must not be null: the !! on the subscribe
        // argument throws NullPointerException when it is. The return only hands back Unit from
        // subscribe.
        return HttpManager.getInstance().service
            .sendGift(sendPackGift,userId, giftId, giftNumber, sendNotice)
            .map(HttpManager.HttpRequestFunc<SendGiftResultBean>())
            .compose(RxMainHelper.applySchedulers())
            .subscribe(callback!!)

    }

    /**
     * The nullable userId goes straight to the service, so a null id is sent and not rejected
     * here.
     */
    fun cancelGuardActive2(userId: String?, callback: RequestCallback<OpenGuardBackBean>) {
        val url = UrlManager.getUrl("guard_active_cancel")
        HttpManager.getInstance().service.cancelGuardActive(url, userId)
            .map(HttpManager.HttpRequestFunc())
            .compose(RxMainHelper.applySchedulers())
            .subscribe(callback)
    }

    /**
     * Uses the "security_cancel_black" key, a different key from the "black_list" endpoint that
     * loadBlackList reads.
     */
    fun removeBlack(userId: String, callback: RequestCallback<String>) {
        val url = UrlManager.getUrl("security_cancel_black")
        HttpManager.getInstance().service.deleteBlack(url, userId)
            .map(HttpManager.HttpRequestFunc())
            .compose(RxMainHelper.applySchedulers())
            .subscribe(callback)
    }

    /**
     * roomIds is one string passed through as is, so any joining of several ids must happen in the
     * caller. The raw JsonObject result is left for the caller to read.
     */
    fun getRoomUserCount(roomIds: String, callback: RequestCallback<JsonObject>) {
        val url = UrlManager.getUrl("batch_room_user_count")
        HttpManager.getInstance().service.getRoomUserNumber(url, roomIds)
            .map(HttpManager.HttpRequestFunc())
            .compose(RxMainHelper.applySchedulers())
            .subscribe(callback)
    }

    /**
     * Sends userId plus the key "charm" with an empty value. The capacity of 1 given to ArrayMap
     * is only a starting size, and the map grows to hold the second entry.
     */
    fun loadUserProfile(userId: String?, callback: RequestCallback<UserProfileBean>) {
        val url = UrlManager.getUrl("user_profile")
        val param = ArrayMap<String, String?>(1)
        param["userId"] = userId
        param["charm"] = ""
        HttpManager.getInstance().service
            .getUserProfile(url, param)
            .map(HttpManager.HttpRequestFunc())
            .compose(RxMainHelper.applySchedulers())
            .subscribe(callback)
    }
    /**
     * Sends giftWall and the three pendant keys, each with an empty value, next to userId. This is
     * the same endpoint as loadUserProfile with a different key set.
     */
    fun loadUserProfileGiftWall(userId: String?, callback: RequestCallback<UserProfileBean>) {
        val url = UrlManager.getUrl("user_profile")
        val param = ArrayMap<String, String?>(1)
        param["giftWall"] = ""
        param["userId"] = userId
        param["pendantCurrent"] = ""
        param["pendantRelation"] = ""
        param["pendantWarehouse"] = ""
        HttpManager.getInstance().service
            .getUserProfile(url, param)
            .map(HttpManager.HttpRequestFunc())
            .compose(RxMainHelper.applySchedulers())
            .subscribe(callback)
    }

    /**
     * Sends the widest key set of the profile loaders. It includes every key that loadUserProfile
     * and loadUserProfileGiftWall send, though not carWall. Adding or removing a key here changes
     * only this request.
     */
    fun loadUserProfileFull(userId: String?, callback: RequestCallback<UserProfileBean>) {
        val url = UrlManager.getUrl("user_profile")
        val param = ArrayMap<String, String?>(1)
        param["userId"] = userId
        param["album"] = ""
        param["diamond"] = ""
        param["charm"] = ""
        param["riches"] = ""
        param["user"] = ""
        param["userInRoom"] = ""
        param["userRoom"] = ""
        param["gift"] = ""
        param["giftWall"] = ""
        param["gold"] = ""
        param["praiseCount"] = ""
        param["profileImage"] = ""
        param["dressCurrent"] = ""
        param["dressWallHeadpendant"] = ""
        param["medalWareHouse"] = ""
        param["medalCurrent"] = ""
        param["userRoomMemberCard"] = ""
        param["userLevel"] = ""
        param["family"] = ""
        param["userFriendCp"] = ""
        param["userSoulCp"] = ""
        param["carShow"] = ""
        param["carCurrent"] = ""
        param["pendantCurrent"] = ""
        param["pendantRelation"] = ""
        param["pendantWarehouse"] = ""
        param["charmTopRank"] = ""
        param["userNoble"] = ""
        HttpManager.getInstance().service
            .getUserProfile(url, param)
            .map(HttpManager.HttpRequestFunc())
            .compose(RxMainHelper.applySchedulers())
            .subscribe(callback)
    }

    /**
     * Sends only userId and an empty carWall key. carWall appears in no other profile loader.
     */
    fun loadUserProfileCarWall(userId: String?, callback: RequestCallback<UserProfileBean>) {
        val url = UrlManager.getUrl("user_profile")
        val param = ArrayMap<String, String?>(1)
        param["userId"] = userId
        param["carWall"] = ""
        HttpManager.getInstance().service
            .getUserProfile(url, param)
            .map(HttpManager.HttpRequestFunc())
            .compose(RxMainHelper.applySchedulers())
            .subscribe(callback)
    }

    /**
     * Hands the call to UserRequest without resolving any URL here, so the endpoint choice lives
     * in that class.
     */
    fun getFaceToFaceTimes(userId: String?, callback: RequestCallback<String?>) {
        UserRequest.getFaceToFaceTimes(userId,callback)
    }

    fun loadGuardTop2(userId: String?, callback: RequestCallback<MutableList<GuardBean>>) {
        val url = UrlManager.getUrl("user_guard_top")
        HttpManager.getInstance().service.loadGuardTop(url, userId)
            .map(HttpManager.HttpRequestFunc())
            .compose(RxMainHelper.applySchedulers())
            .subscribe(callback)
    }

    fun loadContributionRank(userId: String?, callback: RequestCallback<MutableList<ContributionBean>>) {
        val url = UrlManager.getUrl("user_contribution_rank")
        // Parses the id before any request is made. For example, "42" becomes 42L and the request
        // is sent. A null id sends nothing and never calls the callback. A non-numeric id throws
        // NumberFormatException on the calling thread.
        val uid = userId?.toLong()
        if (uid != null){
            HttpManager.getInstance().service.getUserContributionRank(url, uid)
                .map(HttpManager.HttpRequestFunc())
                .compose(RxMainHelper.applySchedulers())
                .subscribe(callback)
        }
    }

    /**
     * The page size is fixed at 20 and page is sent unchanged. For example, page 3 sends page=3
     * and pageSize=20.
     */
    fun loadBlackList(page: Int, callback: RequestCallback<BlackListBean>) {
        val url = UrlManager.getUrl("black_list")
        val map = ArrayMap<String, Int>()
        map["page"] = (page)
        map["pageSize"] = (20)
        HttpManager.getInstance().service.getBlackList(url, map)
            .map(HttpManager.HttpRequestFunc())
            .compose(RxMainHelper.applySchedulers())
            .subscribe(callback)
    }

    fun cancelGuard2(userId: String?,callback: RequestCallback<OpenGuardBackBean>) {
        val url = UrlManager.getUrl("user_cancel_guard")
        HttpManager.getInstance().service.cancelGuard(url, userId)
            .map(HttpManager.HttpRequestFunc())
            .compose(RxMainHelper.applySchedulers())
            .subscribe(callback)
    }

    fun loadStaticResource(callback: RequestCallback<StaticResourceBean>) {
        val url = UrlManager.getUrl("resource_list")
        val staticPriceKey = "static_price"
        // Builds the query by plain concatenation. For example, if getUrl gives "U" and the cache
        // gives "7", the request goes to "U?priceResource=7". This assumes the resolved URL
        // carries no query string of its own.
        StaticRequest.getStaticResource(url + "?priceResource=" + DataVersion.getCache(staticPriceKey),
            callback)
    }

    fun loadPraiseHistory2(pageNo:Int, pageSize:Int, requestCallback: RequestCallback<BaseListBean<PraiseHistoryBean>>){
        val url = UrlManager.getUrl("user_praise_history")
        HttpManager.getInstance().service.loadPraiseHistory(url,pageNo,pageSize)
            .map(HttpManager.HttpRequestFunc())
            .compose(RxMainHelper.applySchedulers())
            .subscribe(requestCallback)
    }

    /**
     * All three values are turned into strings because the map is typed String to String. For
     * example, pageNo 2 and version 15 send pageNo="2", pageSize="20" and version="15".
     */
    fun loadFollowRoomList(pageNo: Int, version: Long, callback: RequestCallback<JsonObject>) {
        val loadFollowRoomListUrl = UrlManager.getUrl("follow_room_list")
        val param = ArrayMap<String, String>()
        param["pageNo"] = pageNo.toString()
        param["pageSize"] = 20.toString()
        param["version"] = version.toString()
        HttpManager.getInstance().service.getFollowRoomList(loadFollowRoomListUrl, param)
            .map(HttpManager.HttpRequestFunc())
            .compose(RxMainHelper.applySchedulers())
            .subscribe(callback)
    }

    fun loadPraiseStaticResource(callback: RequestCallback<StaticResourceBean>) {
        val url = UrlManager.getUrl("resource_list")
        // Uses the same "resource_list" endpoint as loadStaticResource, but adds an empty praise
        // parameter instead of a cached price version.
        StaticRequest.getStaticResource(url + "?praise=", callback)
    }



    /**
     * The local name aside, this resolves the "list_user_room_members" endpoint. It sends a fixed
     * page size of 20 along with the given userId.
     */
    fun loadJoinRoomList(pageNo: Int, userId: String, callback: RequestCallback<JoinRoomBean>) {
        val loadFollowRoomListUrl = UrlManager.getUrl("list_user_room_members")
        val param = ArrayMap<String, String>()
        param["pageNo"] = pageNo.toString()
        param["pageSize"] = 20.toString()
        param["userId"] = userId
        HttpManager.getInstance().service.getJoinRoomList(loadFollowRoomListUrl, param)
            .map(HttpManager.HttpRequestFunc())
            .compose(RxMainHelper.applySchedulers())
            .subscribe(callback)
    }

    fun applyFriend2(userId: String?, callback: RequestCallback<String?>?) {
        // A null userId skips the call, and the callback is never invoked. A non-numeric id throws
        // NumberFormatException before FriendManager is reached.
        userId?.toLong()?.let {
            FriendManager.getInstance().applyFriend(it, callback)
        }
    }

    /**
     * Uses the same service call as sendPackGift with the "send_gift" key. The !! means a null
     * callback throws NullPointerException in the same way.
     */
    fun sendGift3(userId: Long, giftId: Long, number: Int, sendNotice: Boolean, callback: RequestCallback<SendGiftResultBean>?) {
        val sendGiftUrl = UrlManager.getUrl("send_gift")
        HttpManager.getInstance().service.sendGift(sendGiftUrl,userId, giftId, number, sendNotice)
            .map(HttpManager.HttpRequestFunc<SendGiftResultBean>())
            .compose(RxMainHelper.applySchedulers())
            .subscribe(callback!!)
    }

    /**
     * Unlike the other methods, this takes the endpoint URL from the caller rather than from
     * UrlManager. The Boolean map is sent as given.
     */
    fun updatePrivacySetting(url: String, map: ArrayMap<String, Boolean>, callback: RequestCallback<String?>) {
        HttpManager.getInstance().service.privacySetting(url, map)
            .map(HttpManager.HttpRequestFunc())
            .compose(RxMainHelper.applySchedulers())
            .subscribe(callback)
    }

    /**
     * Takes no parameters. The result type is the nested praise data bean, not a full
     * UserProfileBean.
     */
    fun loadNewPraise2(callback: RequestCallback<UserProfileBean.PraiseBean.DataBean>){
        val url = UrlManager.getUrl("user_temp_praise")
        HttpManager.getInstance().service.loadNewPraise(url).map(HttpManager.HttpRequestFunc())
            .compose(RxMainHelper.applySchedulers())
            .subscribe(callback)
    }

    /**
     * Paging values are passed through unchanged. userId selects whose guard list is fetched, and
     * it may be null.
     */
    fun loadGuardOfMy(userId: String?, pageNo:Int, pageSize:Int, callback: RequestCallback<MutableList<GuardBean>>){
        val url =UrlManager.getUrl("user_guard_page")
        HttpManager.getInstance().service.getGuardOfMy(url, userId,pageNo,pageSize)
            .map(HttpManager.HttpRequestFunc())
            .compose(RxMainHelper.applySchedulers())
            .subscribe(callback)
    }

    /**
     * Sends no user id, unlike loadGuardOfMy, so the server decides whose list this is. The paging
     * values go through unchanged.
     */
    fun loadGuardMyToGuard(pageNo:Int, pageSize:Int, callback: RequestCallback<MutableList<GuardBean>>){
        val url =UrlManager.getUrl("user_owner_guard_page")
        HttpManager.getInstance().service.getGuardMyToGuard(url,pageNo,pageSize)
            .map(HttpManager.HttpRequestFunc())
            .compose(RxMainHelper.applySchedulers())
            .subscribe(callback)
    }

    /**
     * The hide flag is sent as is. The callback only receives the nullable String result, not any
     * updated profile.
     */
    fun updateHideContribution2(hide: Boolean, callback: RequestCallback<String?>){
        val url = UrlManager.getUrl("update_hide_contribution")
        HttpManager.getInstance().service.updateHideContribution(url, hide)
            .map(HttpManager.HttpRequestFunc())
            .compose(RxMainHelper.applySchedulers())
            .subscribe(callback)
    }

    fun praise2(toUid:String?, giftId: Int, callback: RequestCallback<SendGiftResultBean>){
        val url = UrlManager.getUrl("user_praise")
        // The service takes giftId before the target id, which is the reverse of this method's
        // parameter order. Keep that order if either signature changes.
        HttpManager.getInstance().service.praise(url, giftId,toUid)
            .map(HttpManager.HttpRequestFunc())
            .compose(RxMainHelper.applySchedulers())
            .subscribe(callback)
    }

    /**
     * Hands the file and the upload callback to UserRequest, which takes an UploadCallback rather
     * than a RequestCallback.
     */
    fun uploadProfileBackground(file: File, requestCallback: UploadCallback<SendGiftResultBean>){
        UserRequest.customUserProfileBg(file,requestCallback)
    }

    fun showCar2(carId:Int, car_type:Int, star:Int, callback: RequestCallback<String?>){
        val url = UrlManager.getUrl("update_show")
        // The third argument is the same fixed string on every call, and only carId, car_type and
        // star vary.
        HttpManager.getInstance().service.showCar(url, carId,car_type,"1",star)
            .map(HttpManager.HttpRequestFunc())
            .compose(RxMainHelper.applySchedulers())
            .subscribe(callback)
    }

}
