/*
 * Loads all recharge products as a map of lists keyed by strings and turns the list under key "9"
 * into adapter rows. loadState goes to 1 and then to 2 whether the call succeeds or fails. On
 * error productItems keeps its old value. rechargePlay and paySuccess are not written in this
 * class.
 */
package com.belvolio.user.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.belvolio.dress.model.RechargeRepository
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.lee.module_base.api.bean.user.Level1Item
import com.lee.module_base.api.bean.user.RechargePlayBean
import com.lee.module_base.api.bean.user.RechargeProductsBean
import com.lee.module_base.base.mvvm.BaseViewModel
import com.lee.module_base.base.request.callback.RequestCallback
import com.lee.module_base.base.request.exception.ApiException

/**
 * 充值列表 ViewModel
 */
class RechargeViewModel(application: Application) : BaseViewModel(application) {

    private val rechargeRepository = RechargeRepository()

    val productItems = MutableLiveData<List<MultiItemEntity>>()
    val rechargePlay = MutableLiveData<RechargePlayBean>()
    val paySuccess = MutableLiveData<Boolean>()

    fun loadProducts() {
        loadState.value = 1
        rechargeRepository.fetchAllRechargeProducts(object : RequestCallback<Map<String, List<RechargeProductsBean>>>() {
            override fun onSuccess(data: Map<String, List<RechargeProductsBean>>?) {
                buildProductItems(data)
                loadState.value = 2
            }

            override fun onError(e: ApiException) {
                loadState.value = 2
            }
        })
    }

    /**
     * Keeps only key "9", so a map like {"9": [a, b], "4": [c]} gives two Level1Item rows. A null
     * map or a missing key posts an empty list, which clears the list.
     */
    fun buildProductItems(data: Map<String, List<RechargeProductsBean>>?) {
        val items = mutableListOf<MultiItemEntity>()
        data?.get("9")?.forEach { bean ->
            items.add(Level1Item(bean))
        }
        productItems.value = items
    }
}
