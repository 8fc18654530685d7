/*
 * Takes a recharge product from the intent, shows its coin count and price, and on submit starts a
 * WeChat or Alipay order through RechargeOrderViewModel depending on which radio button is
 * checked. The view model answers through its rechargePlay LiveData, and RechargePlayObserver then
 * either runs the Alipay SDK on a worker thread or hands the WeChat order to WeChatHelper. Alipay
 * results come back through payHandler, while WeChat results arrive as a WeChatPayResultEvent in
 * rechargeWXResult. Both success paths end in refreshBalanceAndFinish. The activity registers with
 * WeChatHelper only when WeChat is chosen, and it unregisters in onDestroy.
 */
package com.belvolio.user.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.widget.RadioButton
import android.widget.TextView
import androidx.lifecycle.Observer
import com.alipay.sdk.app.PayTask
import com.belvolio.R
import com.belvolio.manager.WeChatHelper
import com.belvolio.user.viewmodel.RechargeOrderViewModel
import com.lee.module_base.api.bean.user.PayResult
import com.lee.module_base.api.bean.user.RechargePlayBean
import com.lee.module_base.api.bean.user.RechargeProductsBean
import com.lee.module_base.api.bean.user.WeChatPayResultEvent
import com.lee.module_base.api.report.ReportBean
import com.lee.module_base.api.report.ReportUtils
import com.lee.module_base.base.activity.BaseMVVMActivity
import com.lee.module_base.base.config.Constant
import com.lee.module_base.base.manager.UserManager
import com.lee.module_base.utils.CTextUtils
import com.lee.module_base.utils.EventUtils
import com.lee.module_base.utils.LogUtils
import com.lee.module_base.utils.RxViewUtils
import com.lee.module_base.utils.ToastUtils
import com.lee.module_base.view.LoadingDialog
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class RechargeChannelActivity : BaseMVVMActivity<RechargeOrderViewModel>() {

    /**
     * Set once from the "item" extra in processLogic; the click handler reads it, and
     * refreshBalanceAndFinish reads its platformId.
     */
    var product: RechargeProductsBean? = null
        private set

    override fun getLayoutId(): Int {
        setStatusBarStyle(Constant.BarStyle.TRAN_WHITE)
        return R.layout.activity_recharge_channel
    }

    /**
     * Null until processLogic reads the "isFirstRecharge" extra, which defaults to false, so
     * launches through start() never clear the first-recharge state.
     */
    private var firstRecharge: Boolean? = null

    override fun registerEvent(): Boolean {
        return true
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the register call made when WeChat is chosen, so the helper's registration
        // does not outlive the activity.
        WeChatHelper.getInstance().unregister(this)
    }

    @SuppressLint("SetTextI18n")
    override fun processLogic() {
        val tvRechargeMoney = findViewById<TextView>(R.id.tv_recharge_money)
        val tvRechargeCoins = findViewById<TextView>(R.id.tv_recharge_coins)
        val serializableExtra = intent.getSerializableExtra("item")
        firstRecharge = intent.getBooleanExtra("isFirstRecharge", false)
        // An extra of any other type is ignored, which leaves product null.
        if (serializableExtra is RechargeProductsBean) {
            product = serializableExtra
        }
        if (product==null) finish()
        tvRechargeCoins.text = "${product?.balanceCount}"
        // currency is divided by 100 for display, so a currency of 600 shows as 6 on both the
        // amount text and the button.
        val price = product?.currency!! / 100
        findViewById<TextView>(R.id.tv_submit_recharge_bt).text = "$price 元确认支付"
        tvRechargeMoney.text = "$price"
        RxViewUtils.setOnClickListeners(findViewById<TextView>(R.id.tv_submit_recharge_bt)) {
            // The radio buttons are read at click time. WeChat registers with WeChatHelper before
            // the order request, and with neither button checked only a toast is shown.
            if (findViewById<RadioButton>(R.id.rb_recharge_type_wx).isChecked) {
                WeChatHelper.getInstance().register(this)
                mViewModel?.startRechargeType5(product!!)
            } else if (findViewById<RadioButton>(R.id.rb_recharge_type_aplipay).isChecked) {
                mViewModel?.startRechargeType4(product!!)

            } else {
                ToastUtils.showShort("请选择支付方式！")
            }
        }
        CTextUtils.getBuilder("温馨提示：")
                .setForegroundColor(Color.parseColor("#FF9191"))
                .append("未成年人请在监护人的陪同或许可下操作.")
                .into(findViewById(R.id.tv_tip))
        findViewById<TextView>(R.id.tv_tip).movementMethod = LinkMovementMethod.getInstance()
        observeViewModel()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun rechargeWXResult(result: WeChatPayResultEvent) {
        when (result.payStatus) {
            1 -> {
                ToastUtils.showLong(com.lee.module_base.R.string.success)
                refreshBalanceAndFinish()
                EventUtils.recharge("gold", "gold", "001", 1, "WX", "¥", true, 1)
            }
            2 -> {
                ToastUtils.showShort(R.string.pay_cancel)
            }
            else -> {
                ReportUtils.report(ReportBean.getWeChat(result.platformOrder, result.payStatus))
            }
        }
    }

    // Receives the Alipay result posted from the payment thread
    @SuppressLint("HandlerLeak")
    private val payHandler = Handler {
        // Created on the main thread, so messages posted by AliPayRunnable are handled there; only
        // what == 1 is acted on.
        when (it.what) {
            1 -> {
                val payResult = PayResult(it.obj as Map<String?, String?>)
                val aliPayOrder = payResult.result
                val resultStatus = payResult.resultStatus // 支付宝返回的支付结果状态码
                LogUtils.i("hahahha====$aliPayOrder")
                // 判断resultStatus 为9000则代表支付成功
                if (TextUtils.equals(resultStatus, "9000")) {
                    // On success the view model queries the Alipay order state, then the balance
                    // is refreshed and the recharge event recorded.
                    mViewModel?.queryAliPayState()
                    refreshBalanceAndFinish()
                    EventUtils.recharge("gold", "gold", "001", 1, "ali", "¥", true, 1)
                    finish()
                } else {
                    ToastUtils.showShort(R.string.recharge_fail)
                }
            }
        }
        false
    }

    /**
     * Shared success path for both channels. It reloads the balance, removes the first-recharge
     * entry keyed by the product's platformId only for a first-recharge launch, and then closes
     * the screen.
     */
    private fun refreshBalanceAndFinish() {
        UserManager.getInstance().loadBlance()
        if (firstRecharge == true) {
            UserManager.getInstance().removeFirstRecharge(product?.platformId)
        }
        finish()
    }

    private fun observeViewModel() {
        mViewModel?.loadState?.observe(this, Observer {
            // A loadState of 1 shows the loading dialog; any other value, including null,
            // dismisses it.
            if (it != null && it == 1) {
                LoadingDialog.getInstance(this).show()
            } else {
                LoadingDialog.getInstance(this).dismiss()
            }
        })
        mViewModel?.rechargePlay?.observe(this, RechargePlayObserver())
    }

    private inner class RechargePlayObserver : Observer<RechargePlayBean?> {

        override fun onChanged(rechargePalyBean: RechargePlayBean?) {
            rechargePalyBean?.let {
                // A non-empty aliOrderParam selects Alipay. Otherwise the WeChat order is used if
                // present, and with neither nothing happens.
                if (!TextUtils.isEmpty(it.aliOrderParam)) {
                    val thread = Thread(AliPayRunnable(it.aliOrderParam))
                    thread.start()
                } else {
                    val wechatRequest = it.weChatOrder
                    if (wechatRequest != null)
                        WeChatHelper.getInstance().pay(wechatRequest)
                }
            }
        }

        private inner class AliPayRunnable(val aliOrderParam: String) : Runnable {
            override fun run() {
                // payV2 blocks until the Alipay flow returns its result map, so it runs on its own
                // thread and posts the map to payHandler as message 1.
                val map = PayTask(this@RechargeChannelActivity).payV2(aliOrderParam, true)
                val resultMessage = Message()
                resultMessage.what = 1
                resultMessage.obj = map
                payHandler.sendMessage(resultMessage)
            }
        }
    }



    companion object {
        fun start(context: Context, item: RechargeProductsBean) {
            val intent = Intent(context, RechargeChannelActivity::class.java)
            intent.putExtra("item", item)
            context.startActivity(intent)
        }

         /**
          * Same as start, but passes firstCharge so that a successful payment also clears the
          * first-recharge state.
          */
         fun startFirstRecharge(context: Context, item: RechargeProductsBean,firstCharge:Boolean) {
            val intent = Intent(context, RechargeChannelActivity::class.java)
            intent.putExtra("item", item)
             intent.putExtra("isFirstRecharge", firstCharge)

            context.startActivity(intent)
        }
    }
}
