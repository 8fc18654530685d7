/*
 * Loads recharge products, creates recharge orders and checks the status of Alipay payments. Each
 * method looks up its endpoint by key in UrlManager and calls the HttpManager service. The
 * response is mapped through HttpRequestFunc and scheduled with RxMainHelper, then the caller's
 * RequestCallback receives it. A typical flow creates an order with createRechargeOrder and then
 * passes that order's id to queryAliPayState, though nothing here enforces that order of calls.
 */
package com.belvolio.dress.model

import com.lee.module_base.api.bean.user.AliPayStateBean
import com.lee.module_base.api.bean.user.RechargePlayBean
import com.lee.module_base.api.bean.user.RechargeProductsBean
import com.lee.module_base.base.mvp.BaseModel
import com.lee.module_base.base.request.callback.RequestCallback
import com.lee.module_base.base.request.helper.RxMainHelper
import com.lee.module_base.base.request.manager.HttpManager
import com.lee.module_base.base.request.manager.UrlManager

/**
 * 充值仓库
 */
class RechargeRepository : BaseModel() {

    /**
     * 获取充值商品列表
     */
    fun fetchRechargeProducts(type: Int?, callback: RequestCallback<List<RechargeProductsBean>>) {
        val url = UrlManager.getUrl("recharge_products_list")
        // A null type becomes the string "null" through Kotlin's toString, so callers should pass
        // a real value to filter by type.
        HttpManager.getInstance().service.getRechargeProductsList(url, type.toString())
            .map(HttpManager.HttpRequestFunc())
            .compose(RxMainHelper.applySchedulers())
            .subscribe(callback)
    }

    /**
     * 获取所有充值商品列表
     */
    fun fetchAllRechargeProducts(callback: RequestCallback<Map<String, List<RechargeProductsBean>>>) {
        val url = UrlManager.getUrl("recharge_products_all_list")
        // The argument is always the fixed string "9" and the caller cannot change it. The result
        // comes back grouped as a map from a string key to a list of products.
        HttpManager.getInstance().service.getAllRechargeProductsList(url, "9")
            .map(HttpManager.HttpRequestFunc())
            .compose(RxMainHelper.applySchedulers())
            .subscribe(callback)
    }

    /**
     * 创建充值订单
     */
    fun createRechargeOrder(type: String, productId: String?, callback: RequestCallback<RechargePlayBean>) {
        val url = UrlManager.getUrl("recharge_order")
        // Note the argument order: productId comes before type here, even though the method's own
        // parameters list type first. productId may be null and is passed through unchanged.
        HttpManager.getInstance().service.recharge(url, productId, type)
            .map(HttpManager.HttpRequestFunc())
            .compose(RxMainHelper.applySchedulers())
            .subscribe(callback)
    }

    /**
     * 查询支付宝支付状态
     */
    fun queryAliPayState(orderId: String, callback: RequestCallback<AliPayStateBean>) {
        val url = UrlManager.getUrl("ali_pay_query")
        // Asks only for the state of one order. Any polling or retry is left to the caller.
        HttpManager.getInstance().service.aliPayState(url, orderId)
            .map(HttpManager.HttpRequestFunc())
            .compose(RxMainHelper.applySchedulers())
            .subscribe(callback)
    }
}
