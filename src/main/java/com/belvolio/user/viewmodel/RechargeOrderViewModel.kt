/*
 * Creates recharge orders and later checks their payment state. requestRecharge stores the
 * server's localOrderId, and queryAliPayState does nothing until that id is set. A successful
 * query clears the id, so a repeat query does nothing. The balance is written to UserManager only
 * when current.type is 2. An error with code 70012 reloads the balance instead and keeps the id.
 */
package com.belvolio.user.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.belvolio.dress.model.RechargeRepository
import com.lee.module_base.R
import com.lee.module_base.api.bean.user.AliPayStateBean
import com.lee.module_base.api.bean.user.RechargePlayBean
import com.lee.module_base.api.bean.user.RechargeProductsBean
import com.lee.module_base.base.manager.UserManager
import com.lee.module_base.base.mvvm.BaseViewModel
import com.lee.module_base.base.request.callback.RequestCallback
import com.lee.module_base.base.request.exception.ApiException
import com.lee.module_base.utils.ToastUtils

class RechargeOrderViewModel(application: Application) : BaseViewModel(application) {

    private val rechargeRepository = RechargeRepository()

    val rechargePlay = MutableLiveData<RechargePlayBean?>()
    /**
     * Set by requestRecharge from the order response and cleared by a successful queryAliPayState.
     */
    var localOrderId: Long? = null

    fun startRechargeType5(item: RechargeProductsBean) {
        // Sends type "5" with the product's platformId; startRechargeType4 differs only by sending
        // "4".
        requestRecharge("5", item)
    }

    fun startRechargeType4(item: RechargeProductsBean) {
        requestRecharge("4", item)
    }

    /**
     * 查询支付宝充值结果
     */
    fun queryAliPayState() {
        localOrderId?.let { orderId ->
            rechargeRepository.queryAliPayState(orderId.toString(), object : RequestCallback<AliPayStateBean>() {
                override fun onSuccess(bean: AliPayStateBean?) {
                    val current = bean?.current
                    // Any other type, or a missing current, leaves the stored balance unchanged.
                    if (current != null && current.type == 2) {
                        UserManager.getInstance().setGoldNum(current.balance)
                    }
                    // Cleared whatever the type was, so each order is queried to success only
                    // once.
                    localOrderId = null
                }

                override fun onError(e: ApiException?) {
                    // Other errors are ignored and localOrderId is kept, so the query can be
                    // repeated.
                    if (e?.code == 70012) {
                        UserManager.getInstance().loadBlance()
                    }
                }
            })
        }
    }

    private fun requestRecharge(type: String, item: RechargeProductsBean) {
        loadState.value = 1
        rechargeRepository.createRechargeOrder(type, item.platformId, object : RequestCallback<RechargePlayBean>() {
            override fun onSuccess(playBean: RechargePlayBean?) {
                // A null response also makes localOrderId null, which turns later queries into
                // no-ops.
                localOrderId = playBean?.localOrderId
                rechargePlay.value = playBean
                loadState.value = 2
            }

            override fun onError(e: ApiException) {
                // On failure localOrderId keeps any id from an earlier order.
                loadState.value = 2
                com.lee.module_base.utils.ToastUtils.showShort(R.string.toast_network_error)
            }
        })
    }

    companion object
}
