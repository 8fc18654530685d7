/*
 * Collects withdrawal binding details (account, bank card, ID card and real name), pre-filling
 * them from the record held by UserManager when one exists. Each input field pushes its text into
 * WithdrawalViewModel on every edit, and the view model's canSubmit value switches the submit
 * button on or off. Submitting requires the agreement checkbox; the view model then runs
 * confirmWithdrawal and reports back through submitResult, and the screen closes on success. In
 * processLogic the observers and listeners are attached before the fields are pre-filled.
 */
package com.belvolio.user.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import androidx.lifecycle.Observer
import com.belvolio.R
import com.belvolio.effect.ShakeUtils
import com.belvolio.home.activity.WebViewActivity
import com.belvolio.user.viewmodel.WithdrawalViewModel
import com.lee.module_base.base.activity.BaseMVVMActivity
import com.lee.module_base.base.config.Constant
import com.lee.module_base.base.manager.UserManager
import com.lee.module_base.base.request.manager.UrlManager
import com.lee.module_base.utils.CTextUtils
import com.lee.module_base.utils.RxViewUtils
import kotlinx.android.synthetic.main.activity_withdrawal_bind.*

class WithdrawalBindActivity : BaseMVVMActivity<WithdrawalViewModel>() {
    companion object {
        /**
         * Starts the screen with no extras; the screen reads its data from UserManager on its own.
         */
        fun start(context: Context) {
            val starter = Intent(context, WithdrawalBindActivity::class.java)
            context.startActivity(starter)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_withdrawal_bind
    }


    override fun processLogic() {
        setStatusBarStyle(Constant.BarStyle.TRAN_WHITE)
        setupViews()
        bindInputListeners()
        // Because the watchers are already attached, these setText calls also push the stored
        // values into the view model, which can enable the button at once; with no stored record
        // the fields stay empty.
        val dataBean = UserManager.getInstance().getWithdrawalDataBean()
        dataBean?.let {
            et_account.setText(dataBean.aliNo)
            et_bank_card.setText(dataBean.bankCardNo)
            et_id_card.setText(dataBean.cardNo)
            et_real_name.setText(dataBean.userName)
        }
    }

    private fun bindInputListeners() {
        // Each watcher acts only in afterTextChanged and sends the field's whole current text on
        // every edit; the other two callbacks must exist for TextWatcher but do nothing.
        et_account.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                mViewModel?.setIdCard(s.toString())
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        })

        et_id_card.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                mViewModel?.setAccount(s.toString())
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        })

        et_real_name.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                mViewModel?.setUserName(s.toString())
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        })

        et_bank_card.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                mViewModel?.setBankName(s.toString())
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        })
    }

    private fun setupViews() {
        // Only the appended title is white and clickable; tapping it opens WebViewActivity at the
        // URL that UrlManager returns for "withdrawalAgreementcp".
        CTextUtils.getBuilder("我已阅读并同意")
            .append("《示例提现协议》")
            .setForegroundColor(Color.parseColor("#ffffff"))
            .setClickSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    //这里的点击事件
                    WebViewActivity.startWithUrl(this@WithdrawalBindActivity,
                        UrlManager.getUrl("withdrawalAgreementcp")
                    )
                }
            }).into(tv_tip)
        // Without LinkMovementMethod the ClickableSpan would get no taps.
        tv_tip.setMovementMethod(LinkMovementMethod.getInstance())

        RxViewUtils.setOnClickListeners(tv_submit_bt) {
            submit()
        }
        // Only a true result closes the screen; a false result leaves it open so the user can try
        // again.
        mViewModel?.submitResult?.observe(this, Observer {
            if(it) {
                finish()
            }
        })

        mViewModel?.canSubmit?.observe(this, Observer {
            // A disabled button receives no clicks, so submit() only runs while canSubmit was last
            // true.
            tv_submit_bt.isEnabled = it
        })
    }

    private fun submit() {
        val isChecked = cb_check?.isChecked
        // With the box unchecked, the agreement text shakes with a toast and no request is sent.
        if(!isChecked!!) {
            ShakeUtils.shakeWithToast(tv_tip)
            return
        }

        mViewModel?.confirmWithdrawal()
    }
}
