/*
 * Loads two kinds of exchange data from one repository into separate LiveData. Both loaders set
 * loadState to 1 and then to 2 whether the call succeeds or fails, so loadState alone does not
 * show a failure. A failure shows the network toast instead and leaves the earlier LiveData value
 * in place. Both calls share loadState, so if both run, the first to finish sets 2 while the other
 * is still pending.
 */
package com.belvolio.user.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.belvolio.dress.model.ExchangeRepository
import com.lee.module_base.R
import com.lee.module_base.api.bean.user.BalanceExchangeBean
import com.lee.module_base.api.bean.user.ExchangeCountBean
import com.lee.module_base.base.mvvm.BaseViewModel
import com.lee.module_base.base.request.callback.RequestCallback
import com.lee.module_base.base.request.exception.ApiException
import com.lee.module_base.utils.ToastUtils

/**
 * 兑换 ViewModel
 */
class ExchangeViewModel(application: Application) : BaseViewModel(application) {

    private val exchangeRepository = ExchangeRepository()

    val balanceExchanges = MutableLiveData<List<BalanceExchangeBean>>()
    val exchangeCount = MutableLiveData<ExchangeCountBean>()

    fun loadBalanceExchanges(count: Int) {
        loadState.value = 1
        exchangeRepository.fetchBalanceExchange(count, object : RequestCallback<List<BalanceExchangeBean>>() {
            override fun onSuccess(data: List<BalanceExchangeBean>?) {
                // A null payload is posted as is, so observers must handle null.
                balanceExchanges.value = data
                loadState.value = 2
            }

            override fun onError(e: ApiException) {
                // balanceExchanges is not touched here, so observers keep the last list they had.
                ToastUtils.showShort(R.string.toast_network_error)
                loadState.value = 2
            }
        })
    }

    fun loadExchangeCount(count: Int) {
        loadState.value = 1
        exchangeRepository.fetchExchangeCount(count, object : RequestCallback<ExchangeCountBean>() {
            override fun onSuccess(data: ExchangeCountBean?) {
                exchangeCount.value = data
                loadState.value = 2
            }

            override fun onError(e: ApiException) {
                // exchangeCount keeps its previous value on failure; only the toast signals the
                // error.
                ToastUtils.showShort(R.string.toast_network_error)
                loadState.value = 2
            }
        })
    }
}
