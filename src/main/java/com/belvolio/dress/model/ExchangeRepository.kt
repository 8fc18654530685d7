package com.belvolio.dress.model

import com.lee.module_base.api.bean.user.BalanceExchangeBean
import com.lee.module_base.api.bean.user.ExchangeCountBean
import com.lee.module_base.base.mvp.BaseModel
import com.lee.module_base.base.request.callback.RequestCallback
import com.lee.module_base.base.request.helper.RxMainHelper
import com.lee.module_base.base.request.manager.HttpManager
import com.lee.module_base.base.request.manager.UrlManager

/**
 * 兑换仓库
 */
class ExchangeRepository : BaseModel() {

    /**
     * 获取余额兑换列表
     */
    fun fetchBalanceExchange(count: Int, callback: RequestCallback<List<BalanceExchangeBean>>) {
        // Resolves the URL by key and sends count as its decimal string. The response is
        // mapped through HttpRequestFunc and delivered to the callback on RxMainHelper's
        // schedulers.
        val url = UrlManager.getUrl("balance_exchange")
        HttpManager.getInstance().service.balanceExchange(url, count.toString())
            .map(HttpManager.HttpRequestFunc())
            .compose(RxMainHelper.applySchedulers())
            .subscribe(callback)
    }

    /**
     * 获取兑换数量
     */
    fun fetchExchangeCount(count: Int, callback: RequestCallback<ExchangeCountBean>) {
        val url = UrlManager.getUrl("exchange_count")
        // Same pipeline as the balance list. Only the URL key and the service method differ.
        HttpManager.getInstance().service.exchangeCount(url, count.toString())
            .map(HttpManager.HttpRequestFunc())
            .compose(RxMainHelper.applySchedulers())
            .subscribe(callback)
    }
}
