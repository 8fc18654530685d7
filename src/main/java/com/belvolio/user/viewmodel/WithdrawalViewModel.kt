/*
 * Drives the withdrawal screens: binding a payout account, applying to cash out an amount,
 * cancelling a pending withdrawal, and loading withdrawal records and percent data. Form fields
 * arrive through the four setters, and each setter recomputes canSubmit. confirmWithdrawal then
 * checks the fields again one by one before sending them through WithdrawalModel. Network calls
 * report progress through the inherited loadState, posting 1 before the request, 2 on success and
 * 3 on failure. Results go out through LiveData fields the UI observes. A successful cash-out
 * triggers a reload of the latest withdrawal into firstWithdrawal.
 */
package com.belvolio.user.viewmodel

import android.app.Application
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.belvolio.effect.util.InputValidator
import com.belvolio.dress.model.WithdrawalModel
import com.lee.module_base.R
import com.lee.module_base.api.bean.room.SendGiftResultBean
import com.lee.module_base.api.bean.user.WithdrawalDataBean
import com.lee.module_base.api.bean.user.WithdrawalListBean
import com.lee.module_base.api.bean.user.WithdrawalPercentBean
import com.lee.module_base.base.manager.UserManager
import com.lee.module_base.base.mvvm.BaseViewModel
import com.lee.module_base.base.request.callback.RequestCallback
import com.lee.module_base.base.request.exception.ApiException
import com.lee.module_base.base.request.helper.RxMainHelper
import com.lee.module_base.base.request.manager.HttpManager
import com.lee.module_base.base.request.manager.UrlManager
import com.lee.module_base.utils.AppUtils
import com.lee.module_base.utils.ToastUtils

class WithdrawalViewModel(application: Application) : BaseViewModel(application) {

    private val repository = WithdrawalModel()

    /**
     * Set by applyCashOut: 0 after a successful request with a body, or the ApiException code
     * after a failure.
     */
    val errorCode = MutableLiveData<Int>()

    /**
     * Form values stored by the setters; each stays null until its setter is called.
     */
    private var userName: String? = null
    private var account: String? = null
    private var bankName: String? = null
    private var idCard: String? = null


    val withdrawalItem = MutableLiveData<WithdrawalListBean>()
    val withdrawalList = MutableLiveData<List<WithdrawalListBean>>()

    val firstWithdrawal = MutableLiveData<WithdrawalListBean>()
    val submitResult = MutableLiveData<Boolean>()
    val canSubmit = MutableLiveData<Boolean>()

    val percent = MutableLiveData<WithdrawalPercentBean>()



    /**
     * canSubmit is true only when all four fields are non-empty. It does not run the account
     * format checks that confirmWithdrawal applies.
     */
    private fun updateSubmitState() {
        val valid = when {
            TextUtils.isEmpty(userName) -> false
            TextUtils.isEmpty(account) -> false
            TextUtils.isEmpty(idCard) -> false
            TextUtils.isEmpty(bankName) -> false
            else -> true
        }
        canSubmit.postValue(valid)
    }

    private fun fetchLatestWithdrawal() {
        repository.loadLatestWithdrawal(object : RequestCallback<List<WithdrawalListBean>>() {
            override fun onSuccess(bean: List<WithdrawalListBean>?) {
                // only the first entry is published
                bean?.forEach {
                    firstWithdrawal.postValue(it)
                    return
                }
            }

            override fun onError(e: ApiException) {

            }
        })
    }


    fun loadPercent() {
        repository.loadWithdrawalPercent(object : RequestCallback<WithdrawalPercentBean>() {
            override fun onSuccess(bean: WithdrawalPercentBean?) {
                percent.postValue(bean)
            }

            override fun onError(e: ApiException?) {
                ToastUtils.showShort(R.string.fail)
            }
        })
    }

    /**
     * Acts only on items whose handler is 0; any other value returns without a request. On success
     * the item is set to handler 3 and reposted. On failure it is reposted unchanged, so observers
     * can rebind it.
     */
    fun processWithdrawal(item: WithdrawalListBean?) {
        val it = item ?: return
        if (it.handler != 0) {
            return
        }
        loadState.postValue(1)
        repository.cancelWithdrawal2(it, object : RequestCallback<SendGiftResultBean>() {
            override fun onSuccess(bean: SendGiftResultBean?) {
                UserManager.getInstance().setBalance(bean)
                loadState.postValue(2)
                it.handler = 3
                withdrawalItem.postValue(it)

                ToastUtils.showShort(R.string.success)
            }

            override fun onError(e: ApiException) {
                loadState.postValue(3)
                ToastUtils.showShort(R.string.fail)
                withdrawalItem.postValue(it)
            }

        })
    }

    fun applyCashOut(amount: Int) {
        loadState.postValue(1)
        // The endpoint is looked up by key in UrlManager. The raw response is mapped through
        // HttpRequestFunc and delivered on the schedulers set by RxMainHelper.
        val baseUrl = UrlManager.getUrl("apply_cash_out")
        HttpManager.getInstance().let {
            it.service.submitWithdrawal(baseUrl, amount)
                .map(HttpManager.HttpRequestFunc())
                .compose(RxMainHelper.applySchedulers())
                .subscribe(object : RequestCallback<SendGiftResultBean>() {
                    override fun onSuccess(bean: SendGiftResultBean?) {
                        // A null body still posts loadState 2 but skips the balance update,
                        // errorCode and the reload.
                        bean?.let {
                            UserManager.getInstance().setBalance(it)
                            errorCode.postValue(0)
                            fetchLatestWithdrawal()
                            ToastUtils.showShort(R.string.success)
                        }
                        loadState.postValue(2)
                    }

                    override fun onError(e: ApiException) {
                        errorCode.postValue(e.code)
                        loadState.postValue(3)
                        ToastUtils.showShort(R.string.fail)
                    }

                })
        }
    }


    /**
     * Stores the raw value and recomputes canSubmit right away, as the other three setters do.
     */
    fun setUserName(name: String?) {
        userName = name
        updateSubmitState()
    }

    fun setAccount(value: String?) {
        account = value
        updateSubmitState()
    }

    fun setBankName(value: String?) {
        bankName = value
        updateSubmitState()
    }

    fun setIdCard(value: String?) {
        idCard = value
        updateSubmitState()
    }

    /**
     * 获取提现记录
     */
    fun loadWithdrawalList(type: Int) {
        // Failures are ignored, so observers keep the last posted list. A null list posts nothing.
        repository.loadWithdrawalList(type, object : RequestCallback<List<WithdrawalListBean>>() {
            override fun onSuccess(bean: List<WithdrawalListBean>?) {
                bean?.let {
                    withdrawalList.postValue(it)
                }
            }

            override fun onError(e: ApiException) {

            }
        })
    }


    /**
     * Checks run in a fixed order and stop at the first failure with its own toast, so the user
     * sees one message per tap. The account must pass InputValidator's digits, length and prefix
     * checks in that order. The !! operators below rely on the earlier emptiness checks having
     * passed.
     */
    fun confirmWithdrawal() {
        if (TextUtils.isEmpty(userName)) {
            ToastUtils.showShort(AppUtils.getString(R.string.please_input_name))
            return
        }

        if (TextUtils.isEmpty(account)) {
            ToastUtils.showShort(AppUtils.getString(R.string.please_enter_the_withdrawal_account))
            return
        }

        if (!InputValidator.isDigitsOnly(account!!)) {
            ToastUtils.showShort(AppUtils.getString(R.string.only_digits_allowed))
            return
        }
        if (!InputValidator.isLengthValid(account!!)) {
            ToastUtils.showShort(AppUtils.getString(R.string.length_must_be_19))
            return
        }

        if (!InputValidator.isPrefixValid(account!!)) {
            ToastUtils.showShort(AppUtils.getString(R.string.only_62_allowed))
            return
        }

        if (TextUtils.isEmpty(bankName)) {
            ToastUtils.showShort(AppUtils.getString(R.string.please_choose_bank_name))
            return
        }

        if (TextUtils.isEmpty(idCard)) {
            ToastUtils.showShort(AppUtils.getString(R.string.please_enter_id))
            return
        }

        loadState.postValue(1)
        repository.bindWithdrawalAccount(
            userName!!,
            account!!,
            bankName!!,
            idCard!!,
            object : RequestCallback<String?>() {
                override fun onError(e: ApiException) {
                    // Error code 70045 gets its own message; every other failure shows the generic
                    // fail text.
                    if (e.code == 70045) {
                        ToastUtils.showShort(R.string.account_and_idCard)
                    } else {
                        ToastUtils.showShort(R.string.fail)
                    }
                    loadState.postValue(3)
                    submitResult.postValue(false)
                }

                override fun onSuccess(result: String?) {
                    ToastUtils.showShort(R.string.success)
                    loadState.postValue(2)
                    submitResult.postValue(true)
                    // On success the submitted values are cached in UserManager's
                    // withdrawalDataBean together with the current user id, with empty strings in
                    // two positions.
                    UserManager.getInstance().withdrawalDataBean = WithdrawalDataBean(
                        idCard, bankName, account, "", "",
                        UserManager.getInstance().userId, userName
                    )
                }

            })
    }


}
