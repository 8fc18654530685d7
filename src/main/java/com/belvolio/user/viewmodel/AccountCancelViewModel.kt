/*
 * Sends the account-cancellation request and runs a countdown, publishing both through LiveData.
 * cancelAccount sets loadState to 1, then to 2 on success or 3 on error, and posts true or false
 * to cancelResult. startCountdown replaces any running timer, and stopCountdown cancels it.
 */
package com.belvolio.user.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.lee.module_base.api.request.UserRequest
import com.lee.module_base.base.mvvm.BaseViewModel
import com.lee.module_base.base.request.callback.RequestCallback
import com.lee.module_base.base.request.exception.ApiException
import com.lee.module_base.utils.RxTimer

/**
 * 账户注销 ViewModel
 */
class AccountCancelViewModel(application: Application) : BaseViewModel(application) {

    val countdown = MutableLiveData<Long>()
    val cancelResult = MutableLiveData<Boolean>()
    private var timer: RxTimer? = null

    fun cancelAccount() {
        loadState.value = 1
        UserRequest.cancelAccount(object : RequestCallback<String>() {
            override fun onError(e: ApiException?) {
                loadState.value = 3
                cancelResult.value = false
            }

            override fun onSuccess(data: String?) {
                loadState.value = 2
                cancelResult.value = true
            }
        })
    }

    fun startCountdown() {
        // Cancels the previous timer first so that two timers never write to countdown at once.
        timer?.cancel()
        timer = RxTimer()
        timer?.interval(0, 1000, object : RxTimer.RxAction {
            override fun action(l: Long) {
                // Taking ticks from 0, remaining runs 10, 9 … 0, so eleven values are posted; at
                // tick 11 remaining is -1 and the timer cancels itself.
                val remaining = 10 - l
                if (remaining >= 0) {
                    countdown.value = remaining
                } else {
                    timer?.cancel()
                }
            }
        })
    }

    fun stopCountdown() {
        timer?.cancel()
    }

    fun getTimer() = timer
}
