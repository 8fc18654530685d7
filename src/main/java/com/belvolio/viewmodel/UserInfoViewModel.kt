/*
 * Loads per-user data for a profile screen and publishes it as LiveData. The current medal comes
 * through UserRoomRepository, invite rewards through UserRequest, and the notice version straight
 * from the HttpManager service. The notice version is also compared with the last one stored in
 * SPUtils to decide whether to raise an unread flag and post a TopGiftNoticeMessage on EventBus.
 */
package com.belvolio.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.belvolio.data.UserRoomRepository
import com.lee.module_base.api.bean.user.InviteRewardBean
import com.lee.module_base.api.bean.user.UserProfileBean
import com.lee.module_base.api.request.UserRequest
import com.lee.module_base.base.manager.UserManager
import com.lee.module_base.base.mvvm.BaseViewModel
import com.lee.module_base.base.request.callback.RequestCallback
import com.lee.module_base.base.request.exception.ApiException
import com.lee.module_base.base.request.helper.RxMainHelper
import com.lee.module_base.base.request.manager.HttpManager
import com.lee.module_base.base.request.manager.UrlManager
import com.lee.module_base.base.rongCloud.ws.message.TopGiftNoticeMessage
import com.lee.module_base.utils.SPUtils
import org.greenrobot.eventbus.EventBus

class UserInfoViewModel(application: Application) : BaseViewModel(application) {

    private val repository = UserRoomRepository()
    private val noticeVersionData = MutableLiveData<Long>()
    private var inviteRewardData = MutableLiveData<InviteRewardBean>()

    private var medalData = MutableLiveData<UserProfileBean.MedalBeans>()//当前佩戴勋章

    fun getMedalData(): MutableLiveData<UserProfileBean.MedalBeans> {
        return medalData
    }

    fun loadCurrentMedal() {
        // Passing "currentMedal" makes the repository add the medalCurrent flag to the profile
        // request for the id held by UserManager.
        repository.loadUserProfile(UserManager.getInstance().userId, "currentMedal",
            object : RequestCallback<UserProfileBean>() {

                override fun onSuccess(t: UserProfileBean?) {
                    // A null profile leaves medalData unchanged, while an error sets it to null,
                    // so observers must treat null as no medal available.
                    if(t == null){
                        return
                    }
                    val medalCurrent = t.medalCurrent
                    medalData.value = medalCurrent
                }

                override fun onError(e: ApiException?) {
                    medalData.value = null
                }

            })
    }

    fun getInviteRewardData(): MutableLiveData<InviteRewardBean> {
        return inviteRewardData
    }

    fun getNoticeVersionData(): MutableLiveData<Long> {
        return noticeVersionData
    }

    fun loadInviteReward() {
        UserRequest.loadInviteData(object : RequestCallback<InviteRewardBean>() {
            override fun onSuccess(t: InviteRewardBean?) {
                // Success posts whatever arrives, null included; errors are dropped.
                inviteRewardData.value = t
            }

            override fun onError(e: ApiException) {

            }

        })
    }

    fun loadNoticeVersion() {
        val url = UrlManager.getUrl("notice_version")
        HttpManager.getInstance().service.NoticeVersion(url)
            .map(HttpManager.HttpRequestFunc())
            .compose<Any>(RxMainHelper.applySchedulers())
            .subscribe(object : RequestCallback<Any>() {
                override fun onSuccess(t: Any?) {
                    // The body arrives untyped and is cast to Number; a null or non-numeric body
                    // makes this cast throw inside onSuccess.
                    onNoticeVersion((t as Number).toLong())
                }

                fun onNoticeVersion(t: Long) {
                    // Any stored version different from t marks the notice unread and posts the
                    // event. For example, with 5 stored and 6 from the server, app_notice_read1 is
                    // set and 6 is saved, so a later call returning 6 posts nothing.
                    if (SPUtils.getInstance().getLong("app_notice_read_version") != t) {
                        SPUtils.getInstance().put("app_notice_read1", true)
                        EventBus.getDefault().post(TopGiftNoticeMessage())
                    }
                    noticeVersionData.value = t
                    SPUtils.getInstance().put("app_notice_read_version", t)
                }

                override fun onError(e: ApiException) {

                }
            })
    }

    override fun onCleared() {
        super.onCleared()
    }

}
