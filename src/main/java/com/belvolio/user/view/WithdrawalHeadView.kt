/*
 * Header panel of the withdrawal screen: shows the diamond balance, takes a money amount, converts
 * it to diamonds and reports the result through Listener.onSubmit. Money and diamonds are linked
 * by diamondRate, and only whole tens of diamonds count toward the maximum, so the max button, the
 * input hint and the input clamp all use diamondRate times the balance rounded down to a multiple
 * of 10. applyPercent replaces the default rates from the server and then calls
 * refreshDiamondInfo, which reloads the balance from UserManager. A TextWatcher enables submit for
 * any numeric input, clamps it to the maximum and shows the amount left after serviceFeeRate.
 */
package com.belvolio.user.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.belvolio.R
import com.belvolio.user.activity.WithdrawalBindActivity
import com.belvolio.widget.TextAutoSizer
import com.lee.module_base.api.bean.user.WithdrawalDataBean
import com.lee.module_base.api.bean.user.WithdrawalPercentBean
import com.lee.module_base.base.manager.UserManager
import com.lee.module_base.router.ARouter
import com.lee.module_base.utils.AppUtils
import com.lee.module_base.utils.CTextUtils
import com.lee.module_base.utils.NumberUtils
import com.lee.module_base.utils.RxViewUtils
import com.lee.module_base.utils.ToastUtils
import io.reactivex.functions.Consumer
import kotlinx.android.synthetic.main.layout_withdrawal_head_view.view.*
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.NumberFormat

class WithdrawalHeadView: ConstraintLayout {

    /**
     * Money per diamond; the default applies until applyPercent supplies diamondPercent.
     */
    private var diamondRate = 0.05
    private var serviceFeeRate = 0.06
    var withdrawalDataBean: WithdrawalDataBean? = null
    /**
     * Balance copied from UserManager by refreshDiamondInfo; it stays 0, and the maximum with it,
     * until that runs.
     */
    var diamondValue: Long = 0
    var submitListener: Listener? = null

    constructor(context: Context): super(context) {
        initLayout(context)
    }

    constructor(context: Context, attrs: AttributeSet?): super(context, attrs) {
        initLayout(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int): super(context, attrs, defStyleAttr) {
        initLayout(context)
    }

    fun setListener(listener: Listener?) {
        this.submitListener = listener
    }

    fun clearInput() {
        ed_input_money.setText("0")
        ed_input_money.setSelection(ed_input_money.text.toString().length)
        // Setting "0" fires the watcher, which enables submit because "0" parses, so disabling
        // must come after setText.
        tv_submit_withdrawal_bt.isEnabled = false

    }

    @SuppressLint("SetTextI18n")
    fun showBindInfo() {
        withdrawalDataBean = UserManager.getInstance().withdrawalDataBean
        if (withdrawalDataBean != null) {
            tv_name?.text = withdrawalDataBean?.userName
            tv_account?.text = withdrawalDataBean?.aliNo
        } else {
            // Only the name is reset; a previously shown account text is left in place.
            tv_name?.text = "未绑定"
        }
    }

    private fun initClickListeners() {
        TextAutoSizer.autoShrinkText(tv_num2)

        RxViewUtils.setOnClickListeners(tv_submit_withdrawal_bt!!, object: Consumer<View> {
            override fun accept(clicked: View?) {
                submit()
            }
        })
        // Builds the exchange link text with a clickable span; LinkMovementMethod below is
        // required for the span to receive clicks.
        CTextUtils.getBuilder(" 秒到账，更有财富值赠送 ").append(AppUtils.getString(R.string.exchange_gold_coins) + ">")
                .setForegroundColor(Color.parseColor("#FFCD00"))
                .setClickSpan(object: ClickableSpan() {
                    override fun onClick(widget: View) {
                        // Opens the diamond exchange route with the current balance before
                        // notifying the listener.
                        val arouter = ARouter.getInstance().build("diamond_exchange")
                        arouter.withLong("diamond_value", diamondValue)
                        arouter.navigation(context)
                        submitListener?.onExchangeClick()
                    }
                }).into(tv_change_gold_bt)
        tv_change_gold_bt.movementMethod = LinkMovementMethod.getInstance()

        tv_max_money.setOnClickListener(object: View.OnClickListener {
            override fun onClick(view: View?) {
                // only whole tens of diamonds can be withdrawn
                val money = diamondRate * (diamondValue / 10 * 10)
                val formatNumber = formatNumber(money)
                ed_input_money.setText(formatNumber)
                ed_input_money.setSelection(ed_input_money.text.toString().length)
            }
        })

        RxViewUtils.setOnClickListeners(iv_edit_bt, object : Consumer<View> {
            override fun accept(view: View?) {
                WithdrawalBindActivity.start(context)
            }

        })
    }



    private fun submit() {
        val money = ed_input_money.text.toString().toFloat()

        // The minimum is the money value of 1000 diamonds, e.g. 0.05 × 1000 = 50.
        val needMin = diamondRate.toFloat() * 1000
        if (money < needMin) {
            ToastUtils.showShort("提现金额必须大于${needMin.toInt()}元")
            return
        }
        // Converts money back to diamonds, e.g. 61.5 / 0.05 = 1230; the value is rounded to three
        // decimals, then toInt drops the fraction.
        var diamond = BigDecimal(money.div(diamondRate)).setScale(3, BigDecimal.ROUND_HALF_UP).toInt()
        submitListener?.onSubmit(diamond)
    }

    /**
     * Null fields in the bean keep the current rates.
     */
    fun applyPercent(percent: WithdrawalPercentBean) {
        if (percent.diamondPercent != null) {
            diamondRate = percent.diamondPercent.toDouble()
        }
        if (percent.serviceFee != null) {
            serviceFeeRate = percent.serviceFee.toDouble()
        }
        refreshDiamondInfo()
        // The fee is shown as a whole percent, e.g. 0.06 gives 6.
        tv_withdrawal_tip.text = "最低提现1000钻石，1钻石=$diamondRate 人民币 提现审核通过前可自行撤回，通过后如需撤回，请联系客服，提现手续费${(serviceFeeRate * 100).toInt()}% \n" +
                "每周2发放上个自然周提现的累积金额，到账时间1–2个工作日 \n" +
                "提现年龄需在18-55周岁 有问题请联系公众号“示例平台”"
    }

    fun refreshDiamondInfo() {
        val userManager = UserManager.getInstance()
        diamondValue = userManager.diamond
        tv_num2.text = NumberUtils.formattNumber(diamondValue.toString())
        // Balance 1234 rounds down to 1230 diamonds, so at 0.05 the hint shows a maximum of 61.5.
        val formatNumber = formatNumber(diamondRate * (diamondValue / 10 * 10))
        ed_input_money.hint = "最多可提现$formatNumber 元"
    }

    private fun formatNumber(money: Double): String {
        var nf = NumberFormat.getInstance()
        nf.isGroupingUsed = false
        return nf.format(money)
    }

    private fun initLayout(context: Context) {
        // Inflation must come first because the synthetic view properties used by the setup calls
        // resolve against the inflated children.
        LayoutInflater.from(context).inflate(R.layout.layout_withdrawal_head_view, this)
        initClickListeners()
        addInputWatcher()
    }

    private fun addInputWatcher() {
        ed_input_money.addTextChangedListener(object: TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                val inputNum = editable.toString()
                // Empty or non-numeric text disables submit and clears the net-amount hint.
                if (TextUtils.isEmpty(inputNum) || inputNum.toDoubleOrNull() == null) {
                    tv_submit_withdrawal_bt.isEnabled = false
                    tv_diamond_value.text = ""
                } else {
                    tv_submit_withdrawal_bt.isEnabled = true
                    val money = inputNum.toDouble()
                    val maxMoney = diamondRate * (diamondValue / 10 * 10)
                    if (money > maxMoney) {
                        val formatNumber = formatNumber(maxMoney)
                        // Writing the clamped text re-enters this watcher with the maximum, which
                        // is not greater than itself, so the second pass only updates the hint.
                        ed_input_money.setText(formatNumber)
                        ed_input_money.setSelection(ed_input_money.text.toString().length)
                        updateDiamondHint(maxMoney)
                    } else {
                        updateDiamondHint(money)
                    }
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // shows the amount left after the service fee
            private fun updateDiamondHint(money: Double) {
                if (money > 0) {
                    // Net amount is money minus the fee share, e.g. 61.5 with a 0.06 fee gives
                    // 57.81, formatted with rounding down as 57.8.
                    val diamondValue: Float = ((100 - (serviceFeeRate * 100)) / 100 * money).toFloat()
                    val dF = DecimalFormat("#0.0")
                    dF.roundingMode = RoundingMode.DOWN
                    val s = dF.format(diamondValue)
                    val content = "(到账" + s + "元)"
                    tv_diamond_value.text = content
                } else {
                    tv_diamond_value.text = ""
                }
            }

        })
    }

    /**
     * Callbacks for the host: onSubmit receives the diamond count to withdraw, and onExchangeClick
     * fires after the exchange route is opened.
     */
    interface Listener {
        fun onSubmit(diamond: Int)
        fun onExchangeClick()
    }
}
