/*
 * Handles the signed-in user's own profile and album: fetching info and profile, uploading or
 * deleting album photos, changing the avatar and saving edited fields. Uploads first compress the
 * picked image with CompressHelper and wrap the result in a multipart part. Every request then
 * runs through the same pipeline: HttpRequestFunc unwraps the response, RxMainHelper applies its
 * schedulers, and the caller's callback receives the result. Except for updateUserInfo2, each
 * method looks up its URL by key in UrlManager.
 */
package com.belvolio.dress.model

import android.util.ArrayMap

import com.lee.module_base.api.bean.user.PhotoBean
import com.lee.module_base.api.bean.user.UpdateAvatarBean
import com.lee.module_base.api.bean.user.UserInfoBean
import com.lee.module_base.api.bean.user.UserProfileBean
import com.lee.module_base.base.application.App
import com.lee.module_base.base.manager.UserManager
import com.lee.module_base.base.mvp.BaseModel
import com.lee.module_base.base.request.callback.RequestCallback
import com.lee.module_base.base.request.helper.RxMainHelper
import com.lee.module_base.base.request.manager.HttpManager
import com.lee.module_base.base.request.manager.UrlManager
import com.nanchen.compresshelper.CompressHelper

import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

import java.io.File

/**
 * 相册仓库
 */
class PhotoRepository : BaseModel() {

    /**
     * 获取自己的个人信息
     */
    fun fetchSelfInfo(callback: RequestCallback<UserInfoBean>) {
        val url = UrlManager.getUrl("self_info")
        HttpManager.getInstance().service.getUserEditInfo(url)
            .map(HttpManager.HttpRequestFunc())
            .compose(RxMainHelper.applySchedulers())
            .subscribe(callback)
    }

    /**
     * 上传相册图片
     */
    fun uploadAlbumPhoto(file: File, callback: RequestCallback<PhotoBean>) {
        // The compressed copy is the file that gets uploaded. The part's filename still comes from
        // the original file, so the server sees the user's file name whatever the compressed file
        // is called.
        val compressHelper = CompressHelper.getDefault(App.context).compressToFile(file)
        // The server reads the album image from the form field "alum", so this key must match what
        // the endpoint expects.
        val body: MultipartBody.Part = MultipartBody.Part.createFormData(
            "alum", file.name,
            RequestBody.create(MediaType.get("multipart/form-data"), compressHelper)
        )
        // The URL is looked up only after the body is built, so a compression failure throws
        // before any request is sent.
        val url = UrlManager.getUrl("add_user_album")
        HttpManager.getInstance().service.uploadPhoto(url, body)
            .map(HttpManager.HttpRequestFunc())
            .compose(RxMainHelper.applySchedulers())
            .subscribe(callback)
    }

    /**
     * 删除相册图片
     */
    fun deleteAlbumPhoto(photoId: String, callback: RequestCallback<String>) {
        val url = UrlManager.getUrl("delete_user_album")
        HttpManager.getInstance().service.deletePhoto(url, photoId)
            .map(HttpManager.HttpRequestFunc())
            .compose(RxMainHelper.applySchedulers())
            .subscribe(callback)
    }

    /**
     * 上传头像
     */
    fun updateAvatar(file: File, callback: RequestCallback<UpdateAvatarBean>) {
        // Avatar uploads are compressed in the same way as album photos before sending.
        val compressHelper = CompressHelper.getDefault(App.context).compressToFile(file)
        // The avatar uses the form field "headPic", which differs from the album's field name.
        val body: MultipartBody.Part = MultipartBody.Part.createFormData(
            "headPic", file.name,
            RequestBody.create(MediaType.get("multipart/form-data"), compressHelper)
        )
        val url = UrlManager.getUrl("user_update_head")
        HttpManager.getInstance().service.updateUserAvatar(url, body)
            .map(HttpManager.HttpRequestFunc())
            .compose(RxMainHelper.applySchedulers())
            .subscribe(callback)
    }

    /**
     * 更新用户信息
     */
    fun updateUserInfo2(url: String, body: ArrayMap<String, String>, callback: RequestCallback<String>) {
        // Unlike the other methods, this one gets the endpoint URL from the caller instead of
        // looking it up. The caller's map is sent as the request fields.
        HttpManager.getInstance().service.updateUserInfo(url, body)
            .map(HttpManager.HttpRequestFunc())
            .compose(RxMainHelper.applySchedulers())
            .subscribe(callback)
    }

    /**
     * 获取用户资料
     */
    fun fetchUserProfile(callback: RequestCallback<UserProfileBean>) {
        val url = UrlManager.getUrl("user_profile")
        // The request names the current user from UserManager's userId. The album field is
        // included but given no value.
        val params = ArrayMap<String, String>(1).apply {
            put("userId", UserManager.getInstance().userId.toString())
            put("album", "")
        }
        HttpManager.getInstance().service.getUserProfile(url, params)
            .map(HttpManager.HttpRequestFunc())
            .compose(RxMainHelper.applySchedulers())
            .subscribe(callback)
    }
}
