/*
 * Lets the user enter an SMS verification code for a phone number passed in the launching intent,
 * then log in through ThirdPartyLoginViewModel. processLogic reads the number, sends clicks from
 * the send-code and login buttons to accept, and observes four LiveData values on the view model:
 * errorCode, userResult, accountSelection and smsSent. accept starts sendSmsCode or
 * loginByThirdParty, and the results come back through those observers. Depending on the result,
 * the observers show a toast or open another screen, post UnusedModel on EventBus, and finish.
 * smsSent drives a resend countdown on the shared timer field, which onDestroy cancels.
 */
package com.belvolio.login.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.TextView

import androidx.lifecycle.Observer

import com.belvolio.R
import com.belvolio.login.event.UnusedModel
import com.belvolio.login.viewmodel.ThirdPartyLoginViewModel
import com.lee.module_base.R as BaseR
import com.lee.module_base.api.bean.login.SelectAccountBean
import com.lee.module_base.api.bean.login.UserBean
import com.lee.module_base.base.activity.BaseMVVMActivity
import com.lee.module_base.base.config.UserErrorCode
import com.lee.module_base.base.custom.BaseToolBar
import com.lee.module_base.base.manager.UserManager
import com.lee.module_base.router.ARouter
import com.lee.module_base.utils.RxTimer
import com.lee.module_base.utils.RxViewUtils
import com.lee.module_base.utils.ToastUtils

import io.reactivex.functions.Consumer

import org.greenrobot.eventbus.EventBus

/**
 * Implements Consumer<View> so that RxViewUtils can send clicks from both buttons to accept.
 */
class Phone2Activity : BaseMVVMActivity<ThirdPartyLoginViewModel>(), Consumer<View> {
    /**
     * Created on the first successful smsSent value and reused afterwards, so that only one
     * countdown exists at a time.
     */
    private var timer: RxTimer? = null
    private var phoneNum: String? = null
    
    override fun getLayoutId(): Int {
        return R.layout.activity_phone2
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling stops countdown ticks from updating views after the activity is destroyed.
        if (timer != null) {
            timer!!.cancel()
        }
    }

    override fun initData(bundle: Bundle?) {

    }

    companion object {
        fun launch(activity: Activity, phoneNum: String) {
            val intent = Intent(activity, Phone2Activity::class.java)
            intent.putExtra("phoneNum", phoneNum)
            // Request code 111 lets the caller recognise this screen's result in its
            // onActivityResult.
            activity.startActivityForResult(intent, 111)
        }
    }

    override fun processLogic() {
        phoneNum = intent.getStringExtra("phoneNum")
        // A missing or empty number closes the screen.
        if (phoneNum == null || phoneNum!!.isEmpty()) {
            finish()
        }
        if (phoneNum != null) {
            val tvTip2 = findViewById<TextView>(R.id.text_tip2)
            tvTip2?.text = "验证码已通过短信发送至 +86 $phoneNum"
        }
        val tvSendCode = findViewById<TextView>(R.id.tv_login_send_code)
        val tvLogin = findViewById<TextView>(R.id.tv_login_login)
        RxViewUtils.setOnClickListeners(tvSendCode, this)
        RxViewUtils.setOnClickListeners(tvLogin, this)
        
        if (mViewModel != null) {
            // Branches are checked in order, and the first match returns; a null or unlisted code
            // falls through to the generic login_fail toast.
            mViewModel.errorCode?.observe(this, object : Observer<Int?> {
                override fun onChanged(integer: Int?) {
                    if (integer != null && integer == UserErrorCode.USER_VERIFY_CODE_NO_MATCH_ERROR) {
                        ToastUtils.showShort(R.string.text_vcode_error)
                        // Clearing the field also disables the login button through the text
                        // watcher below, since the length drops under 4.
                        findViewById<EditText>(R.id.et_login_code)?.setText("")
                        return
                    }
                    if (integer != null && integer == UserErrorCode.USER_FILL_INFO) {
                        // When USER_FILL_INFO comes back, the user goes to the completion screen
                        // instead of main.
                        CompletionActivity.start2(this@Phone2Activity)
                        finish()
                        // 宣布登入的信号
                        EventBus.getDefault().post(UnusedModel())
                        return
                    }
                    if (integer != null && integer == 120026) {
                        ToastUtils.showShort(R.string.text_no_find_account)
                        return
                    }
                    if (integer != null && integer == 120027) {
                        ToastUtils.showShort(R.string.text_accountBeClean)
                        return
                    }
                    if (integer != null && integer == 120022) {
                        ToastUtils.showShort(R.string.text_accountBeLimit)
                        return
                    }
                    ToastUtils.showShort(R.string.login_fail)
                }
            })
        }
        
        if (mViewModel != null) {
            // A successful login stores the user in UserManager, opens the "main" route, posts
            // UnusedModel and closes this screen.
            mViewModel.userResult?.observe(this, Observer<UserBean?> { bean ->
                UserManager.getInstance().loginSuccess(bean)
                ARouter.getInstance().build("main").navigation(this@Phone2Activity)
                EventBus.getDefault().post(UnusedModel())
                finish()
            })
        }
        
        if (mViewModel != null) {
            // When the server returns a set of accounts, the user picks one on
            // SelectAccountActivity.
            mViewModel.accountSelection?.observe(this, Observer<SelectAccountBean?> { selectAccountBean ->
                SelectAccountActivity.start(this@Phone2Activity, selectAccountBean)
                EventBus.getDefault().post(UnusedModel())
                finish()
            })
        }
        
        if (mViewModel != null) {
            mViewModel.smsSent?.observe(this, Observer<Boolean?> { success ->
                if (success == true) {
                    findViewById<TextView>(R.id.tv_login_send_code)?.isEnabled = false
                    if (timer == null) {
                        timer = RxTimer()
                    }
                    // Cancelling before restarting keeps a repeated true value from running two
                    // countdowns on the same timer.
                    timer?.cancel()
                    // 60 秒倒计时，结束后恢复重发按钮
                    timer?.interval(0, 1000, object : RxTimer.RxAction {
                        override fun action(l: Long) {
                            // For tick l = 0 the button shows "60 s"; for l = 59 it shows "1 s";
                            // at l = 60 it is re-enabled with the resend text and the timer stops.
                            val leftTime = 60 - l
                            if (l.toInt() == 60) {
                                findViewById<TextView>(R.id.tv_login_send_code)?.isEnabled = true
                                findViewById<TextView>(R.id.tv_login_send_code)?.text = getString(BaseR.string.resend)
                                timer?.cancel()
                            } else {
                                findViewById<TextView>(R.id.tv_login_send_code).text = "$leftTime s"
                            }
                        }
                    })
                }
            })
        }
        if (mViewModel != null) {
            // Setting true reaches the smsSent observer above, so the countdown runs as soon as
            // the screen opens, even though this screen sent no request.
            mViewModel.smsSent?.setValue(true)
        }
        findViewById<EditText>(R.id.et_login_code)?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(editable: Editable?) {
                if (editable != null) {
                    val length = editable.toString().length
                    // Login becomes clickable only once the code has 4 or more characters.
                    findViewById<TextView>(R.id.tv_login_login)?.isEnabled = length >= 4
                }
            }
        })
    }

    override fun toolBarSetting(baseToolBar: BaseToolBar?) {
        super.toolBarSetting(baseToolBar)
        baseToolBar?.setTitle(BaseR.string.login)
    }

    override fun accept(view: View?) {
        if (view == null) return
        
        when (view.getId()) {
            R.id.tv_login_send_code -> {
                // The countdown starts only if the view model posts true to smsSent.
                mViewModel?.sendSmsCode(phoneNum)
            }
            R.id.tv_login_login -> {
                // Surrounding whitespace is trimmed before the code is sent together with the
                // stored phone number.
                val code = findViewById<EditText>(R.id.et_login_code).text.toString().trim()
                mViewModel?.loginByThirdParty(phoneNum, code)
            }
        }
    }
}
