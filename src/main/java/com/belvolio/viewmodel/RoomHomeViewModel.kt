/*
 * Holds room lists and search tags as LiveData for a room home screen. loadHomeData fills one list
 * and the tags, while search fills the other list and drives the inherited loadState. The 20 home
 * rooms are posted to searchRooms and search results to homeRooms, so observers must pick the
 * getter by that mapping, not by the names.
 */
package com.belvolio.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.belvolio.R
import com.belvolio.cache.StaticResourceManager
import com.lee.module_base.api.bean.room.RoomBean
import com.lee.module_base.api.request.RoomListRequest
import com.lee.module_base.api.request.RoomRequest
import com.lee.module_base.base.mvvm.BaseViewModel
import com.lee.module_base.base.request.callback.RequestCallback
import com.lee.module_base.base.request.exception.ApiException
import com.lee.module_base.utils.ToastUtils

class RoomHomeViewModel(application: Application) : BaseViewModel(application) {

    private val homeRooms = MutableLiveData<List<RoomBean>>()
    private val searchRooms = MutableLiveData<List<RoomBean>>()
    private val tags = MutableLiveData<List<String>>()

    fun getSearchRooms(): MutableLiveData<List<RoomBean>> {
        return searchRooms
    }

    fun getTags(): MutableLiveData<List<String>> {
        return tags
    }

    fun getHomeRooms(): MutableLiveData<List<RoomBean>> {
        return homeRooms
    }

    fun loadHomeData() {
        RoomListRequest.getHomeRoomList(20, object : RequestCallback<List<RoomBean>>() {
            override fun onSuccess(t: List<RoomBean>?) {
                if (t != null) {
                    searchRooms.value = t
                }
            }

            // Failures are ignored, so the list keeps its last value.
            override fun onError(e: ApiException) {

            }

        })

        // Tags come synchronously from the StaticResourceManager cache, one string per entry's
        // tag, and are set even when the list is empty.
        val tags1 = StaticResourceManager.getInstance().searchTags
        val list = mutableListOf<String>()
        tags1.forEach {
            list.add(it.tag)
        }
        tags.value = list
    }

    fun search(key: String) {
        // loadState goes to 1 while the request runs and to 2 on either outcome; a null success
        // leaves the previous list in place.
        loadState.value = 1
        RoomRequest.search(key, object : RequestCallback<List<RoomBean>>() {
            override fun onError(e: ApiException?) {
                ToastUtils.showShort(R.string.search_empty)
                loadState.value = 2
            }

            override fun onSuccess(t: List<RoomBean>?) {
                if (t != null) {
                    homeRooms.value = t
                }
                loadState.value = 2
            }

        })
    }
}
