/*
 * Loads and edits the current user's profile through one repository: self info, the album,
 * single-field updates, album photo upload and delete, and avatar upload. Each call except
 * loadAlbum sets loadState to 1 and then to 2. Success is reported through a LiveData tied to the
 * operation; updatedKey carries the urlKey and updatedId carries the deleted id, so observers can
 * tell which item changed. Failures mostly show a toast. updateField instead posts the error code
 * to errorCode, and loadAlbum ignores errors silently.
 */
package com.belvolio.user.viewmodel

import android.app.Application
import android.util.ArrayMap
import androidx.lifecycle.MutableLiveData
import com.belvolio.dress.model.PhotoRepository
import com.lee.module_base.R
import com.lee.module_base.api.bean.user.PhotoBean
import com.lee.module_base.api.bean.user.UpdateAvatarBean
import com.lee.module_base.api.bean.user.UserInfoBean
import com.lee.module_base.api.bean.user.UserProfileBean
import com.lee.module_base.base.mvvm.BaseViewModel
import com.lee.module_base.base.request.callback.RequestCallback
import com.lee.module_base.base.request.exception.ApiException
import com.lee.module_base.base.request.manager.UrlManager
import com.lee.module_base.utils.LogUtils
import com.lee.module_base.utils.ToastUtils
import java.io.File

class UserProfileViewModel(application: Application) : BaseViewModel(application) {

    /**
     * Though typed as PhotoRepository, it serves every request in this class, including self info
     * and field updates.
     */
    private val userRepository = PhotoRepository()

    val userInfo = MutableLiveData<UserInfoBean>()
    val updatedKey = MutableLiveData<String>()
    val avatarResult = MutableLiveData<UpdateAvatarBean>()
    val photoResult = MutableLiveData<PhotoBean>()
    val updatedId = MutableLiveData<String>()
    val album = MutableLiveData<UserProfileBean.AlbumBean>()
    val errorCode = MutableLiveData<Int>()

    fun loadUserInfo() {
        loadState.value = 1
        userRepository.fetchSelfInfo(object : RequestCallback<UserInfoBean>() {
            override fun onSuccess(data: UserInfoBean?) {
                userInfo.value = data
                loadState.value = 2
            }

            override fun onError(e: ApiException?) {
                ToastUtils.showShort(R.string.toast_network_error)
                // A placeholder bean built from fixed defaults is still posted, so userInfo
                // observers always get a value after a load.
                userInfo.value = UserInfoBean("", "0", "", false, "", "", "", 1, "", -1, -1, "", -1, "")
                loadState.value = 2
            }
        })
    }

    fun loadAlbum() {
        userRepository.fetchUserProfile(object : RequestCallback<UserProfileBean>() {
            override fun onSuccess(bean: UserProfileBean?) {
                // A null bean posts a null album; errors post nothing, so the old album stays.
                album.value = bean?.album
            }

            override fun onError(e: ApiException?) {}
        })
    }

    fun updateField(urlKey: String, bodyKey: String, bodyValue: String) {
        loadState.value = 1
        // Resolves urlKey to the endpoint. The body carries exactly one field, and urlKey, not the
        // resolved URL, is posted back on success.
        val url = UrlManager.getUrl(urlKey)
        val map = ArrayMap<String, String>()
        map[bodyKey] = bodyValue

        userRepository.updateUserInfo2(url, map, object : RequestCallback<String>() {
            override fun onSuccess(data: String?) {
                updatedKey.value = urlKey
                loadState.value = 2
            }

            override fun onError(e: ApiException?) {
                // No toast here. A null exception posts a null code, and the caller decides how to
                // react to the code.
                errorCode.value = e?.code
                loadState.value = 2
            }
        })
    }

    fun uploadPhoto(file: File) {
        loadState.value = 1
        userRepository.uploadAlbumPhoto(file, object : RequestCallback<PhotoBean>() {
            override fun onSuccess(data: PhotoBean?) {
                photoResult.value = data
                loadState.value = 2
            }

            override fun onError(e: ApiException?) {
                // A null exception logs the text "null", because toString is called on the null
                // message.
                LogUtils.iTag("app_log", e?.message.toString())
                ToastUtils.showShort(R.string.toast_network_error)
                loadState.value = 2
            }
        })
    }

    fun uploadAvatar(file: File) {
        loadState.value = 1
        userRepository.updateAvatar(file, object : RequestCallback<UpdateAvatarBean>() {
            override fun onSuccess(data: UpdateAvatarBean?) {
                // avatarResult gets the server payload. Failure leaves it unchanged and shows only
                // a toast.
                avatarResult.value = data
                loadState.value = 2
            }

            override fun onError(e: ApiException?) {
                ToastUtils.showShort(R.string.toast_network_error)
                loadState.value = 2
            }
        })
    }

    /**
     * Deletes an album photo by id, despite the method name.
     */
    fun updateById(id: String) {
        loadState.value = 1
        userRepository.deleteAlbumPhoto(id, object : RequestCallback<String>() {
            override fun onSuccess(data: String?) {
                // Posts the argument id rather than server data, so observers can remove that
                // photo locally.
                updatedId.value = id
                loadState.value = 2
            }

            override fun onError(e: ApiException?) {
                ToastUtils.showShort(R.string.toast_network_error)
                loadState.value = 2
            }
        })
    }
}
