/*
 * Provides the list of countries for mobile login as LiveData. loadCountryCodes uses the list
 * cached in StaticResourceManager when one exists. Otherwise it fetches the mobileLoginCountry
 * static resource and posts that resource's info list. On a failed request, or a null resource or
 * list, nothing is posted and observers keep the previous value.
 */
package com.belvolio.login.viewmodel

import android.app.Application

import androidx.lifecycle.MutableLiveData

import com.belvolio.cache.StaticResourceManager
import com.belvolio.gift.staticres.StaticResourceManager as StaticResourceRequest
import com.lee.module_base.api.bean.staticbean.MobileCountryItemBean
import com.lee.module_base.api.bean.staticbean.StaticResourceBean
import com.lee.module_base.base.config.Constant
import com.lee.module_base.base.mvvm.BaseViewModel
import com.lee.module_base.base.request.callback.RequestCallback
import com.lee.module_base.base.request.exception.ApiException

//国家码
class CountryCodeViewModel(application: Application) : BaseViewModel(application) {
    /**
     * Observers get this object through getCountryList, and it is filled either by the cache or by
     * the network callback.
     */
    private val countryList = MutableLiveData<List<MobileCountryItemBean>>()

    fun getCountryList(): MutableLiveData<List<MobileCountryItemBean>> {
        return countryList
    }

    fun loadCountryCodes() {
        // 1. 先从 StaticResourceManager 获取
        val cachedList = StaticResourceManager.getInstance().mobileCountries
        // An empty cached list counts as missing, so the network is queried.
        if (cachedList != null && cachedList.isNotEmpty()) {
            countryList.value = cachedList
            // Returning here skips the request whenever the cache already holds entries.
            return
        }

        // 2. 没有则请求接口获取 StaticResourceBean
        StaticResourceRequest().fetchResource(
            Constant.StaticResourceType.mobileLoginCountry,
            object : RequestCallback<StaticResourceBean?>() {
                override fun onSuccess(bean: StaticResourceBean?) {
                    // Both the bean and its mobileLoginCountry section may be null, and either one
                    // leaves countryList unchanged.
                    if (bean != null && bean.mobileLoginCountry != null) {
                        val list = bean.mobileLoginCountry?.info
                        if (list != null) {
                            // 更新 LiveData
                            getCountryList().value = list
                        }
                    }
                }

                override fun onError(e: ApiException) {

                }
            })
    }
}
