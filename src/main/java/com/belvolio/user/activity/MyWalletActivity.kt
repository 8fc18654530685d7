/*
 * Shows the wallet screen: the gold and diamond balances, a two-column grid of recharge products,
 * a first-recharge promotion and a tip text with a clickable agreement link. processLogic wires
 * everything once. Balance changes from UserManager LiveData and from onResume all go through
 * updateBalances. The diamond and gold fields keep the balances last shown, so updateBalances can
 * animate only the increase since then, and the exchange button can pass the cached diamond count.
 * Product lists come from the view model and are pushed into the adapter, which expands the first
 * group when it has children.
 */
package com.belvolio.user.activity

import android.graphics.Color
import android.os.Bundle
import android.os.Looper
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belvolio.R
import com.belvolio.adapter2.RechargeProductAdapter
import com.belvolio.databinding.ActivityMyWalletBinding
import com.belvolio.home.activity.WebViewActivity
import com.belvolio.home.view.SemiBTextView
import com.belvolio.user.view.FirstRechargeDialog
import com.belvolio.user.view.RollingCounterView
import com.belvolio.user.viewmodel.RechargeViewModel
import com.belvolio.widget.TextAutoSizer
import com.lee.module_base.api.bean.user.Level0Item
import com.lee.module_base.api.bean.user.Level1Item
import com.lee.module_base.api.bean.user.RechargePlayBean
import com.lee.module_base.base.activity.BaseVMActivity
import com.lee.module_base.base.config.Constant
import com.lee.module_base.base.custom.BaseToolBar
import com.lee.module_base.base.manager.UserManager
import com.lee.module_base.base.request.manager.UrlManager
import com.lee.module_base.router.ARouter
import com.lee.module_base.utils.CTextUtils
import com.lee.module_base.utils.NumberUtils
import com.lee.module_base.utils.RxViewUtils
import com.lee.module_base.view.LoadingDialog
import com.yy.mobile.rollingtextview.RollingTextView
import io.reactivex.functions.Consumer

/**
 * 我的钱包
 */
class MyWalletActivity : BaseVMActivity<RechargeViewModel, ActivityMyWalletBinding>(),
    Consumer<View> {
    /**
     * Created in setupRechargeAdapter and read through getRechargeAdapter, so the safe calls on it
     * do nothing before setup.
     */
    private var rechargeAdapter: RechargeProductAdapter? = null
    /**
     * Baseline balances written by refreshBalances; gold starts at -1 until the first snapshot is
     * taken.
     */
    private var diamond = 0L
    private var gold = -1
    private var ready = false
    /**
     * Assigned in a runnable posted from processLogic, after cl_content1 has been laid out and has
     * a real width.
     */
    private lateinit var addGoldView: RollingCounterView

    private fun setupFirstRecharge() {
        // Keeps the first-recharge icon in step with later list updates; a null or empty list
        // hides it.
        UserManager.getInstance().firstRechargeLiveData.observe(this) { firstRechargeBeanList ->
            if (firstRechargeBeanList == null || firstRechargeBeanList.size == 0) {
                findViewById<ImageView>(R.id.iv_first_recharge).visibility = View.GONE
            } else {
                findViewById<ImageView>(R.id.iv_first_recharge).visibility = View.VISIBLE
            }
        }
        // Applies the current list right away, because the observer above only fires once the
        // activity is started.
        if (UserManager.getInstance().firstRechargeBeanList == null || UserManager.getInstance().firstRechargeBeanList.size == 0) {
            findViewById<ImageView>(R.id.iv_first_recharge).visibility = View.GONE
        } else {
            findViewById<ImageView>(R.id.iv_first_recharge).visibility = View.VISIBLE
            // Shows the dialog when the main message queue goes idle; returning false removes the
            // handler, so it opens only once per setup.
            Looper.myQueue().addIdleHandler {
                FirstRechargeDialog(this@MyWalletActivity).show()
                false

            }
        }
        // Tapping the icon can reopen the dialog any number of times.
        findViewById<ImageView>(R.id.iv_first_recharge).setOnClickListener {
            FirstRechargeDialog(this@MyWalletActivity).show()
        }
    }

    private fun observeRecharges() {
        // Loading starts before the observer is attached, and the results arrive through
        // productItems.
        mViewModel.loadProducts()
        mViewModel.productItems.observe(this) {
            if (it.isNotEmpty()) {
                findViewById<RecyclerView>(R.id.rl_recharges).visibility = View.VISIBLE
                getRechargeAdapter()?.setNewData(it)
                // When the first entry is a group with children, it is expanded so its products
                // show without a tap.
                if (it.isNotEmpty() && it[0] is Level0Item && (it[0] as Level0Item).hasSubItem()) {
                    getRechargeAdapter()?.expand(0)
                }
            } else {
                findViewById<RecyclerView>(R.id.rl_recharges).visibility = View.GONE
            }
        }
    }

    /**
     * Snapshots UserManager balances as the baseline for the next updateBalances comparison and as
     * the diamond value sent to the exchange screen.
     */
    private fun refreshBalances() {
        diamond = UserManager.getInstance().diamond
        gold = UserManager.getInstance().gold
    }

    private fun observeUserData() {
        // Requests a fresh balance, and an update on either LiveData redraws both values.
        UserManager.getInstance().loadBlance()
        UserManager.getInstance().userLiveData.observe(this) {
            updateBalances()
        }
        UserManager.getInstance().goldNumLiveData.observe(this) {
            updateBalances()
        }
    }

    private fun setupRechargeAdapter() {
        rechargeAdapter = RechargeProductAdapter(R.layout.item_rl_recharge)
        val layoutManager = GridLayoutManager(this, 2)
        findViewById<RecyclerView>(R.id.rl_recharges).layoutManager = layoutManager
        findViewById<RecyclerView>(R.id.rl_recharges).adapter = getRechargeAdapter()
        // Only product rows (Level1Item) open the channel screen; taps on group rows are ignored
        // here.
        getRechargeAdapter()?.setOnItemClickListener { adapter, view, position ->
            val item = adapter.data[position]

            if (item is Level1Item) {
                RechargeChannelActivity.start(this, item.item)
            }

        }
    }

    private fun setupToolbar() {
        val toolbar = findViewById<BaseToolBar>(R.id.toolbar)
        toolbar.setTitle(resources.getString(R.string.wallet))
        toolbar.setMenu(resources.getString(R.string.wallet_detail),
            object : Consumer<View> {
                override fun accept(t: View) {
                    ARouter.getInstance().build("recharge_detail")
                        .navigation(this@MyWalletActivity)
                }
            })
    }

    private fun observeViewModel() {
        mViewModel.rechargePlay.observe(this, RechargePlayObserver)
        mViewModel.loadState.observe(this) {
            // A state of 1 shows the shared loading dialog, and any other value dismisses it.
            if (it == 1) LoadingDialog.getInstance(this).show()
            else LoadingDialog.getInstance(this).dismiss()
        }
        mViewModel.paySuccess.observe(this) {
            ready = it
        }
    }

    private fun updateBalances() {

        val newGold = UserManager.getInstance().gold
        // Example: with a baseline of 100 and a new gold of 150, the counter rolls up by 50. An
        // equal or lower value sets the formatted text directly, with animation off.
        if (newGold > gold) {
            addGoldView.animateIncrement((newGold - gold).toLong())
        } else {
            val formattedMoneyString = NumberUtils.formattNumber("$newGold")
            formattedMoneyString?.let {
                findViewById<RollingTextView>(R.id.tv_num).setText(it, false)
            }
        }
        // Diamonds are always set directly, without animation.
        findViewById<SemiBTextView>(R.id.tv_num2).text =
            NumberUtils.formattNumber("${UserManager.getInstance().diamond}")

        // Must run after the comparison above; refreshing first would make every delta zero.
        refreshBalances()
    }

    override fun onResume() {
        super.onResume()
        // Picks up balance changes made while another screen was in front.
        updateBalances()
    }

    override fun getLayoutId(): Int = R.layout.activity_my_wallet

    override fun initData(savedInstanceState: Bundle?) {
    }

    override fun processLogic() {
        setStatusBarStyle(Constant.BarStyle.TRAN_WHITE)
        observeUserData()

        setupToolbar()
        // post defers creation until the view is measured, so the width passed in is not zero.
        findViewById<ImageView>(R.id.cl_content1).post(Runnable {
            addGoldView = RollingCounterView(this,
                findViewById(R.id.tv_num),
                findViewById<ImageView>(R.id.cl_content1).width.toFloat(),
                findViewById(R.id.tv_num_up))
        })
        TextAutoSizer.autoShrinkText(findViewById(R.id.tv_num2))
        // Both buttons are handled by accept below.
        RxViewUtils.setOnClickListeners(findViewById(R.id.tv_change_money), this)
        RxViewUtils.setOnClickListeners(findViewById(R.id.tv_tixian_money), this)
        setupRechargeAdapter()
        observeRecharges()
        observeViewModel()

        // LiveData delivers only once the activity is started, so this baseline is in place before
        // any observer calls updateBalances.
        refreshBalances()
        setupFirstRecharge()

        CTextUtils.getBuilder("说明：充值前，请确认您已经年满18周岁，未成年人不允许充值，如有充值问题，请咨询公众号【星河之声】进行咨询。\n")
            .append("阅读并同意")
            .append("《充值服务协议》")
            .setForegroundColor(Color.parseColor("#3AD2FF"))
            .setClickSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {

                    WebViewActivity.startWithUrl(
                        this@MyWalletActivity,
                        UrlManager.getUrl("recharge_protocol")
                    )
                }
            })

            .into(findViewById<TextView>(R.id.tv_recharge_tip))
        // Without LinkMovementMethod the ClickableSpan would not receive taps.
        findViewById<TextView>(R.id.tv_recharge_tip)?.movementMethod =
            LinkMovementMethod.getInstance()

    }


    object RechargePlayObserver : Observer<RechargePlayBean> {
        override fun onChanged(bean: RechargePlayBean?) {

        }
    }

    fun getRechargeAdapter(): RechargeProductAdapter? {
        return rechargeAdapter
    }

    override fun accept(v: View) {
        // The button is identified by comparing the clicked view with the view found by its id.
        if (v == findViewById<TextView>(R.id.tv_change_money)) {
            val diamondExchange = ARouter.getInstance().build("diamond_exchange")
            // Passes the diamond count cached at the last refresh, not a newly read value.
            diamondExchange.withLong("diamond_value", diamond).navigation(this)
        } else if (v == findViewById<TextView>(R.id.tv_tixian_money)) {
            WithdrawalActivity.start(this)
        }
    }
}
