/*
 * Lets the user convert a diamond balance, passed in the "diamond_value" extra, into gold coins.
 * Each change to et_converted runs onTextChanged, which enables the exchange button only for a
 * positive multiple of 10 that is not above the balance. Hiding the keyboard or tapping the all
 * button runs validateAmount, which asks ExchangeViewModel.loadExchangeCount for a preview; the
 * preview arrives on exchangeCount and fills the coin and wealth labels. Tapping exchange calls
 * loadBalanceExchanges, and its balanceExchanges result writes the new diamond and gold totals
 * into UserManager and closes the screen. The noble level and powers config are observed so the
 * screen can show an exchange bonus.
 */
package com.belvolio.user.activity

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import androidx.lifecycle.Observer
import com.belvolio.R
import com.belvolio.cache.NobleManager
import com.belvolio.databinding.ActivityDiamondExchangeBinding
import com.belvolio.user.viewmodel.ExchangeViewModel
import com.belvolio.util.KeyboardHeightObserver
import com.lee.module_base.api.bean.user.BalanceExchangeBean
import com.lee.module_base.api.bean.user.ExchangeCountBean
import com.lee.module_base.api.bean.user.NoblePowersConfigBean
import com.lee.module_base.base.activity.BaseVMActivity
import com.lee.module_base.base.config.Constant
import com.lee.module_base.base.manager.UserManager
import com.lee.module_base.router.ARouter
import com.lee.module_base.utils.LogUtils
import com.lee.module_base.utils.NumberUtils
import com.lee.module_base.utils.RxViewUtils
import com.lee.module_base.utils.ToastUtils
import com.lee.module_base.view.LoadingDialog
import io.reactivex.functions.Consumer
import kotlinx.android.synthetic.main.activity_diamond_exchange.*
import java.util.Locale

/**
 * The activity is its own click Consumer, TextWatcher and keyboard listener, so `this` is passed
 * to each registration.
 */
class DiamondExchangeActivity : BaseVMActivity<ExchangeViewModel, ActivityDiamondExchangeBinding>(),
    Consumer<View>, TextWatcher, KeyboardHeightObserver.KeyBoardListener {

    /**
     * Diamond balance available for exchange; it is the upper bound in onTextChanged and the
     * source for the all button. It stays 0 when the extra is missing, which keeps the exchange
     * button disabled.
     */
    private var diamondValue: Long = 0

    override fun getLayoutId(): Int {
        setStatusBarStyle(Constant.BarStyle.TRAN_WHITE)
        return R.layout.activity_diamond_exchange
    }

    override fun initData(savedInstanceState: Bundle?) {
        diamondValue = intent.getLongExtra("diamond_value", 0)

    }

    override fun processLogic() {
        // Views are wired before observers, so the labels start at zero through
        // updateBalanceViews(0, 0) until an exchangeCount value arrives.
        setupViews()
        observeViewModel()
    }

    private fun setupToolbar() {
        toolbar.setTitle(resources.getString(R.string.exchange_gold_coins))
        toolbar.setMenu(
            resources.getString(R.string.wallet_detail),
            Consumer<View> { ARouter.getInstance().build("recharge_detail").navigation(this)
            }
        )
    }

    private fun setupViews() {
        setupToolbar()
        RxViewUtils.setOnClickListeners(bt_immediately_change, this)
        RxViewUtils.setOnClickListeners(bt_all_dollars, this)
        tv_diamond_value.text = NumberUtils.formattNumber(diamondValue.toString())
        et_converted.addTextChangedListener(this)
        KeyboardHeightObserver.attach(this, this)
        updateBalanceViews(0, 0)
    }

    override fun accept(view: View) {
        when (view) {
            bt_all_dollars -> {  // 全部转换
                // Rounds down to a multiple of 10, e.g. 1234 becomes 1230. setText then fires
                // onTextChanged, so the exchange button state follows the new value.
                val completeAll = diamondValue - diamondValue % 10
                et_converted.setText(completeAll.toString())
                // A balance below 10 gives 0, so no preview request is made and the labels reset.
                if (completeAll > 0) {
                    validateAmount()
                } else {
                    updateBalanceViews(0, 0)
                }
            }
            bt_immediately_change -> {  // 立即兑换
                val diamondValue = et_converted.text.toString()
                // Sends the typed text as it is; the button is only enabled when onTextChanged
                // accepted that text.
                mViewModel.loadBalanceExchanges(diamondValue.toInt())
            }
        }
    }

    private fun observeViewModel() {

        // Asks for the user's noble level; its LiveData feeds NobleLevelObserver, which requests
        // the powers config observed below.
        UserManager.getInstance().loadUserNobel()

        UserManager.getInstance().nobleLevelLiveData.observe(this, NobleLevelObserver())

        NobleManager.getInstance().powersConfigLiveData.observe(this, object :
            Observer<NoblePowersConfigBean> {
            override fun onChanged(powersConfig: NoblePowersConfigBean?) {
                if (powersConfig != null && !TextUtils.isEmpty(powersConfig.exchangePromotion)) {
                    val exchangePromotion = powersConfig.exchangePromotion.toFloat()
                    // e.g. 0.1 gives a Float percent of 10; a zero or negative promotion leaves
                    // tv_exchange_up unchanged.
                    var percent = exchangePromotion * 100 // 数据 0.1  换算到界面上要显示 +10%
                    if (percent > 0) {
                        tv_exchange_up.text = "+" + percent + "%"
                    }
                }
                LogUtils.i("noble", "-------> 贵族兑换提升百分数：${powersConfig?.exchangePromotion}")
            }
        })

        mViewModel.loadState.observe(this, object : Observer<Int> {
            override fun onChanged(integer: Int?) {
                // 1 means a load is in progress; any other value, including null, hides the shared
                // dialog.
                if (integer != null && integer == 1) {
                    LoadingDialog.getInstance(this@DiamondExchangeActivity).show()
                } else {
                    LoadingDialog.getInstance(this@DiamondExchangeActivity).dismiss()
                }
            }
        })

        mViewModel.balanceExchanges.observe(this, object : Observer<List<BalanceExchangeBean>> {
            override fun onChanged(t: List<BalanceExchangeBean>) {
                // Clearing the field fires onTextChanged with empty text, which disables the
                // exchange button before the screen finishes.
                et_converted.text = Editable.Factory.getInstance().newEditable("")
                for (bean: BalanceExchangeBean in t) {
                    if (bean.update.type == 0) {    // 钻石减少
                    }
                    // Per the inline comments, balance type 1 is diamonds and type 2 is gold
                    // coins; each current balance is pushed to UserManager so the stored totals
                    // match the server.
                    if (bean.current.type == 1) {   // 钻石
                        val diamondNum = bean.current.balance
                        tv_diamond_value.text = NumberUtils.formattNumber(diamondNum.toString())
                        UserManager.getInstance().setDiamondNum(diamondNum)
                    }
                    if (bean.update.type == 1) {    // 钻石增加
                    }
                    if (bean.current.type == 2) {   // 金币
                        val goldNum = bean.current.balance
                        UserManager.getInstance().setGoldNum(goldNum)
                    }
                }
                // Closes after one result, whatever the list holds, even when it is empty.
                finish()
            }
        })

        mViewModel.exchangeCount.observe(this, object : Observer<ExchangeCountBean> {
            override fun onChanged(bean: ExchangeCountBean) {
                // Preview from loadExchangeCount: the gold coins and wealth that the typed amount
                // would yield.
                updateBalanceViews(bean.goldCount, bean.riches)
            }
        })
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun afterTextChanged(s: Editable?) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        val input = s.toString()
        // The isNotEmpty check short-circuits, so empty text is never parsed. With a balance of
        // 1234, 1230 enables the button, while 1235, 1240 and 0 do not.
        bt_immediately_change.isEnabled = input.isNotEmpty() &&
                input.toLong() > 0 && input.toLong() <= diamondValue && input.toLong() % 10 == 0L
        bt_immediately_change.setTextColor(
            resources.getColor(
                if (bt_immediately_change.isEnabled) 2131099777 else 2131099764
            )
        )
    }

    override fun keyBoardShow(height: Int) {

    }

    override fun keyBoardHide(height: Int) {
        // The preview is fetched only when the keyboard hides, not on every keystroke.
        validateAmount()
    }

    /**
     * 验证转换数量
     */
    private fun validateAmount() {
        val diamond_value = et_converted.text.toString()
        if (!TextUtils.isEmpty(diamond_value)) {
            // Non-numeric text maps to 0 and resets the labels instead of being parsed as a
            // number.
            if ((diamond_value.toIntOrNull() ?: 0) > 0) {
                // e.g. 25 shows the rule toast and keeps the old preview, while 30 requests a new
                // preview.
                if (diamond_value.toInt() % 10 != 0) {
                    ToastUtils.showShort(resources.getString(R.string.change_the_rules))
                } else {
                    requestExchange(diamond_value.toInt())
                }
            } else {
                updateBalanceViews(0, 0)
            }
        } else {
            updateBalanceViews(0, 0)
        }
    }

    private fun updateBalanceViews(goldChanged: Int, richChanged: Int) {
        // Both strings are formatted with Locale.US, so the digits render the same in every
        // locale.
        tv_coins.text = String.format(
            Locale.US,
            getString(R.string.convertible_gold_coins),
            goldChanged
        )
        tv_wealth_value.text = String.format(
            Locale.US,
            getString(R.string.wealth_value_available),
            richChanged
        )
    }

    private fun requestExchange(diamondValue: Int) {
        mViewModel.loadExchangeCount(diamondValue)
    }
}
