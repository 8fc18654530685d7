/*
 * Drives the account-cancellation screen. The view model runs a countdown, and the button shows
 * the seconds left until the count reaches 0, when it is enabled. A click asks the view model to
 * cancel only while the agreement checkbox is ticked. A successful result logs out, opens login
 * and closes this screen, and `loadState` shows or hides a loading dialog. All observers are
 * attached before the countdown starts, and the countdown is stopped in `onDestroy`.
 */
package com.belvolio.user.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.widget.CheckBox
import android.widget.TextView
import androidx.lifecycle.Observer
import com.belvolio.R
import com.belvolio.login.activity.LoginChinaActivity
import com.belvolio.user.viewmodel.AccountCancelViewModel
import com.lee.module_base.base.activity.BaseMVVMActivity
import com.lee.module_base.base.config.Constant
import com.lee.module_base.base.manager.UserManager
import com.lee.module_base.utils.RxViewUtils
import com.lee.module_base.utils.ToastUtils
import com.lee.module_base.view.LoadingDialog

class CancelAccountActivity : BaseMVVMActivity<AccountCancelViewModel>() {

    override fun getLayoutId(): Int = R.layout.activity_cancel_account

    override fun processLogic() {
        setStatusBarStyle(Constant.BarStyle.TRAN_WHITE)
        observeViewModel()
        setupListeners()
        mViewModel?.startCountdown() // 启动倒计时
    }

    @SuppressLint("SetTextI18n")
    private fun observeViewModel() {
        // 监听倒计时
        mViewModel?.countdown?.observe(this, Observer { seconds ->
            if (seconds != null && seconds == 0L) {
                findViewById<TextView>(R.id.materialButton)?.apply {
                    setText(R.string.cancel_account)
                    // At zero the active style is applied only if the box is already ticked,
                    // otherwise the checkbox listener sets it later. The button is enabled either
                    // way.
                    if (this@CancelAccountActivity.findViewById<CheckBox>(R.id.cb_check).isChecked) {
                        setBackgroundResource(R.drawable.selector_cancel_account_btn)
                        setTextColor(Color.parseColor("#ffffff"))
                    }
                    isEnabled = true
                }
            } else {
                findViewById<TextView>(R.id.materialButton)?.text = "注销账号($seconds s)"
            }
        })

        // 监听注销结果
        mViewModel?.cancelResult?.observe(this, Observer { success ->
            if (success) {
                //注销成功，退出登录
                try {
                    // Logout runs inside a try so a failure there does not stop the jump to the
                    // login screen.
                    UserManager.getInstance().logout()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                LoginChinaActivity.launchLogin(this)
                finish()
                ToastUtils.showShort( "注销成功!")
            } else {
                ToastUtils.showShort( R.string.cancel_failed)
            }
        })
        mViewModel?.loadState?.observe(this, Observer {
            when (it) {
                // Only state 1 shows the dialog; every other value dismisses it.
                1 -> LoadingDialog.getInstance(this).show()
                else -> LoadingDialog.getInstance(this).dismiss()
            }

        })
    }

    private fun setupListeners() {
        // 设置点击监听
        RxViewUtils.setOnClickListeners(findViewById<TextView>(R.id.materialButton), { view ->
            if (findViewById<CheckBox>(R.id.cb_check).isChecked) {
                mViewModel?.cancelAccount()
            }
        })
        // The checkbox swaps only the button background; it does not change whether the button is
        // enabled.
        findViewById<CheckBox>(R.id.cb_check).setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                findViewById<TextView>(R.id.materialButton).setBackgroundResource(R.drawable.selector_cancel_account_btn)
            } else {
                findViewById<TextView>(R.id.materialButton).setBackgroundResource(R.drawable.selector_cancel_account_btn2)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the countdown when the screen is destroyed.
        mViewModel?.stopCountdown()// 清理资源
    }

    companion object Navigator {
        fun start(context: Context) {
            context.startActivity(Intent(context, CancelAccountActivity::class.java))
        }
    }
}
