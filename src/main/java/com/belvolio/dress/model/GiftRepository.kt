/*
 * Requests balance and gift history pages from the server, each method building one request and
 * returning nothing. Every method looks up its endpoint URL by key through UrlManager and passes
 * its arguments to the HttpManager service as strings. The response is unwrapped by
 * HttpRequestFunc and switched onto RxMainHelper's schedulers, and the caller's RequestCallback
 * receives the result.
 */
package com.belvolio.dress.model

import com.lee.module_base.api.bean.user.RechargeDetailBean
import com.lee.module_base.api.bean.user.SendGiftsBean
import com.lee.module_base.base.mvp.BaseModel
import com.lee.module_base.base.request.callback.RequestCallback
import com.lee.module_base.base.request.helper.RxMainHelper
import com.lee.module_base.base.request.manager.HttpManager
import com.lee.module_base.base.request.manager.UrlManager

/**
 * 礼物仓库
 */
class GiftRepository : BaseModel() {

    /**
     * 获取余额记录
     */
    fun fetchBalanceHistory(detailsType: Int?, page: Int?, pageSize: Int?, callback: RequestCallback<RechargeDetailBean>) {
        // detailsType, page and pageSize are nullable, and Kotlin's toString on a null Int gives
        // the text "null", so a missing value reaches the server as that word rather than being
        // left out.
        val url = UrlManager.getUrl("balance_history")
        HttpManager.getInstance().service.getBalanceHistory(url, detailsType.toString(), page.toString(), pageSize.toString())
            .map(HttpManager.HttpRequestFunc())
            .compose(RxMainHelper.applySchedulers())
            .subscribe(callback)
    }

    /**
     * 获取送出礼物记录
     */
    fun fetchSendGiftHistory(page: Int?, pageSize: Int?, callback: RequestCallback<SendGiftsBean>) {
        // Paging works the same way as the balance history, so a null page or pageSize is also
        // sent as "null".
        val url = UrlManager.getUrl("send_gift_history")
        HttpManager.getInstance().service.getSendGiftHistory(url, page.toString(), pageSize.toString())
            .map(HttpManager.HttpRequestFunc())
            .compose(RxMainHelper.applySchedulers())
            .subscribe(callback)
    }

    /**
     * 获取收到礼物记录
     */
    fun fetchReceiveGiftHistory(page: Int?, pageSize: Int?, callback: RequestCallback<SendGiftsBean>) {
        // Uses the same service pattern and SendGiftsBean result type as the sent-gift history,
        // but with its own URL key and service method.
        val url = UrlManager.getUrl("receive_gift_history")
        HttpManager.getInstance().service.getReceiveGiftHistory(url, page.toString(), pageSize.toString())
            .map(HttpManager.HttpRequestFunc())
            .compose(RxMainHelper.applySchedulers())
            .subscribe(callback)
    }
}
