/*
 * Backs search screens with LiveData for hot rooms, tags, searched rooms and searched users.
 * loadHomeData fills hot rooms and tags. search posts room results to searchRooms, which
 * RoomListFragment observes, and always starts searchUsers with the same key. The two requests
 * therefore run at once and share the inherited loadState.
 */
package com.belvolio.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.belvolio.R
import com.belvolio.cache.StaticResourceManager
import com.lee.module_base.api.bean.room.RoomBean
import com.lee.module_base.api.bean.user.UserProfileBean
import com.lee.module_base.api.request.RoomListRequest
import com.lee.module_base.api.request.RoomRequest
import com.lee.module_base.api.request.UserRequest
import com.lee.module_base.base.mvvm.BaseViewModel
import com.lee.module_base.base.request.callback.RequestCallback
import com.lee.module_base.base.request.exception.ApiException
import com.lee.module_base.utils.ToastUtils

class SearchViewModel(application: Application) : BaseViewModel(application) {

    private val homeRooms = MutableLiveData<List<RoomBean>>()
    private val searchRooms = MutableLiveData<List<RoomBean>>()
    private val tags = MutableLiveData<List<String>>()
    private var users = MutableLiveData<List<UserProfileBean.UserBean.DataBean>>()

    fun getHomeRooms(): MutableLiveData<List<RoomBean>> {
        return homeRooms
    }

    fun getTags(): MutableLiveData<List<String>> {
        return tags
    }

    fun getSearchRooms(): MutableLiveData<List<RoomBean>> {
        return searchRooms
    }

    fun getUsers(): MutableLiveData<List<UserProfileBean.UserBean.DataBean>> {
        return users
    }

    fun loadHomeData() {
        RoomListRequest.getHomeRoomHotListNew(10, object : RequestCallback<List<RoomBean>>() {
            override fun onSuccess(t: List<RoomBean>?) {
                if (t != null) {
                    homeRooms.value = t
                }
            }

            // Errors are dropped; homeRooms keeps its last value.
            override fun onError(e: ApiException) {

            }
        })
        // Tags are read synchronously from StaticResourceManager and mapped to their tag strings,
        // so they are published before the hot-room request answers.
        val tags1 = StaticResourceManager.getInstance().searchTags
        val list = mutableListOf<String>()
        tags1.forEach {
            list.add(it.tag)
        }
        tags.value = list

    }

    fun search(key: String) {
        loadState.value = 1
        RoomRequest.search(key, object : RequestCallback<List<RoomBean>>() {
            override fun onError(e: ApiException?) {
                ToastUtils.showShort(R.string.search_empty)
                loadState.value = 2
            }

            override fun onSuccess(t: List<RoomBean>?) {
                if (t != null) {
                    searchRooms.value = t
                }
                loadState.value = 2
            }

        })
        // Both callbacks write loadState, so its final value comes from whichever answers last. If
        // rooms succeed (2) and users then fail, it ends at 3; if the room reply comes after, it
        // ends at 2.
        searchUsers(key)
    }

    fun searchUsers(key: String?) {
        loadState.value = 1
        UserRequest.search(key, object : RequestCallback<List<UserProfileBean.UserBean.DataBean>>() {
            // A user-search failure sets state 3 and leaves users unchanged, whereas a room-search
            // failure shows a toast and sets 2.
            override fun onError(e: ApiException) {
                loadState.value = 3
            }

            override fun onSuccess(recommendBeans: List<UserProfileBean.UserBean.DataBean>) {
                loadState.value = 2
                users.value = recommendBeans
            }

        })
    }
}
