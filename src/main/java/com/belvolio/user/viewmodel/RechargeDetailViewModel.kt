/*
 * Fetches three paged histories from the gift repository: balance history, sent gifts and received
 * gifts. Each result goes to its own LiveData. On failure that LiveData gets null and a network
 * toast is shown, so observers must read null as a failure. A null success payload looks the same.
 * None of these calls touches loadState. Paging arguments are passed through as nullable values.
 */
package com.belvolio.user.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.belvolio.dress.model.GiftRepository
import com.lee.module_base.R
import com.lee.module_base.api.bean.user.RechargeDetailBean
import com.lee.module_base.api.bean.user.SendGiftsBean
import com.lee.module_base.base.mvvm.BaseViewModel
import com.lee.module_base.base.request.callback.RequestCallback
import com.lee.module_base.base.request.exception.ApiException
import com.lee.module_base.utils.ToastUtils

/**
 * 充值明细 ViewModel
 */
class RechargeDetailViewModel(application: Application) : BaseViewModel(application) {

    private val giftRepository = GiftRepository()

    val rechargeDetail = MutableLiveData<RechargeDetailBean>()
    val giftResult = MutableLiveData<SendGiftsBean>()
    /**
     * Receives the sent-gift history from loadGiftRecord; giftResult receives the received-gift
     * history from loadGiftHistory.
     */
    val giftResultSecondary = MutableLiveData<SendGiftsBean>()

    fun loadRechargeDetail(type: Int?, page: Int?, pageSize: Int?) {
        giftRepository.fetchBalanceHistory(type, page, pageSize, object : RequestCallback<RechargeDetailBean>() {
            override fun onSuccess(data: RechargeDetailBean?) {
                rechargeDetail.value = data
            }

            override fun onError(e: ApiException?) {
                // Posting null on failure lets an observer stop a refresh or paging state, since
                // no loadState change follows.
                rechargeDetail.value = null
                ToastUtils.showShort(R.string.toast_network_error)
            }
        })
    }

    /**
     * Sent gifts go to giftResultSecondary.
     */
    fun loadGiftRecord(page: Int?, pageSize: Int?) {
        giftRepository.fetchSendGiftHistory(page, pageSize, object : RequestCallback<SendGiftsBean>() {
            override fun onSuccess(data: SendGiftsBean?) {
                giftResultSecondary.value = data
            }

            override fun onError(e: ApiException?) {
                giftResultSecondary.value = null
                ToastUtils.showShort(R.string.toast_network_error)
            }
        })
    }

    /**
     * Received gifts go to giftResult.
     */
    fun loadGiftHistory(page: Int?, pageSize: Int?) {
        giftRepository.fetchReceiveGiftHistory(page, pageSize, object : RequestCallback<SendGiftsBean>() {
            override fun onSuccess(data: SendGiftsBean?) {
                giftResult.value = data
            }

            override fun onError(e: ApiException?) {
                giftResult.value = null
                ToastUtils.showShort(R.string.toast_network_error)
            }
        })
    }
}
