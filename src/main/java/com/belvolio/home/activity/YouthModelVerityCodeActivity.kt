/*
 * Collects the SMS code sent to the phone number handed over by YouthModelPhoneActivity and
 * submits it to close youth mode. initData reads the "phone" extra, wires the input watcher and
 * three buttons, and starts the resend countdown at once, because arriving here means a code was
 * just sent. The RxTimer field is shared state: onCodeSent cancels and restarts it, a successful
 * resendCode restarts it through onCodeSent, and onDestroy cancels it. A successful submit updates
 * youth-mode state in UserManager, routes to "main" and finishes.
 */
package com.belvolio.home.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import com.belvolio.R
import com.lee.module_base.base.activity.BaseActivity
import com.lee.module_base.base.manager.UserManager
import com.lee.module_base.base.request.callback.RequestCallback
import com.lee.module_base.base.request.exception.ApiException
import com.lee.module_base.base.request.helper.RxMainHelper
import com.lee.module_base.base.request.manager.HttpManager
import com.lee.module_base.base.request.manager.UrlManager
import com.lee.module_base.router.ARouter
import com.lee.module_base.utils.RxTimer
import com.lee.module_base.utils.RxViewUtils
import com.lee.module_base.utils.ToastUtils
import com.lee.module_base.view.LoadingDialog

class YouthModelVerityCodeActivity: BaseActivity() {

    override fun getLayoutId(): Int {
        return R.layout.activity_youth_model_verity_code
    }

    companion object {
        /**
         * initData reads the number back under the same "phone" key, so both sides must change
         * together.
         */
        fun start(context: Context, phone: String?) {
            val intent = Intent(context, YouthModelVerityCodeActivity::class.java)
            intent.putExtra("phone", phone)
            context.startActivity(intent)
        }
    }

    private var phone: String? = null
    /**
     * Created on first use by onCodeSent and reused for every later countdown.
     */
    private var timer: RxTimer? = null

    override fun initData(savedInstanceState: Bundle?) {
        phone = intent.getStringExtra("phone")
        if (TextUtils.isEmpty(phone)) {
            finish()
        }
        // Shows the number forwarded from the previous screen in the tip text.
        findViewById<TextView>(R.id.text_tip2)?.text = "验证码已通过短信发送至 +86 $phone"
        findViewById<EditText>(R.id.et_verify_code)?.addTextChangedListener(object : TextWatcher{
            override fun afterTextChanged(s: Editable?) {
                // This local holds the typed code and shadows the phone field inside the watcher.
                // It only drives the clear icon and the submit button state.
                val phone = s?.toString()
                if (TextUtils.isEmpty(phone)){
                    findViewById<ImageView>(R.id.iv_edit_delete)?.visibility = View.GONE
                }else{
                    findViewById<ImageView>(R.id.iv_edit_delete)?.visibility = View.VISIBLE
                }
                findViewById<TextView>(R.id.tv_send_bt)?.isEnabled = !TextUtils.isEmpty(phone)
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        })
        RxViewUtils.setOnClickListeners(findViewById<ImageView>(R.id.iv_edit_delete)) {
            findViewById<EditText>(R.id.et_verify_code)?.setText("")
        }
        RxViewUtils.setOnClickListeners(findViewById<TextView>(R.id.tv_send_bt)) {
            submitCode()
        }
        RxViewUtils.setOnClickListeners(findViewById<TextView>(R.id.tv_send_code_bt)) {
            resendCode()
        }
        // Starts the first countdown immediately, since the previous screen already sent a code.
        onCodeSent()
    }

    // 60-second countdown before another code can be requested
    private fun onCodeSent() {
        // The resend button stays disabled until the countdown reaches its end.
        findViewById<TextView>(R.id.tv_send_code_bt)?.isEnabled = false
        if (timer == null) {
            timer = RxTimer()
        }
        // Cancelling before interval means a restart from resendCode replaces the running
        // countdown instead of stacking a second one.
        timer?.cancel()
        timer?.interval(0, 1000, RxTimer.RxAction { number ->
            val time =  60-number
            if (number.toInt() == 60) {
                findViewById<TextView>(R.id.tv_send_code_bt)?.isEnabled = true
                findViewById<TextView>(R.id.tv_send_code_bt)?.text = getString(com.lee.module_base.R.string.resend)
                timer?.cancel()
            } else {
                findViewById<TextView>(R.id.tv_send_code_bt).text = "$time s"
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the countdown so its callback no longer updates views after the activity is
        // destroyed.
        timer?.cancel()
    }

    private fun resendCode() {
        // Same length-only check as the phone screen. The elvis counts a null phone as length 0,
        // so it fails here, which also keeps the phone!! below from being reached with null.
        if (TextUtils.isEmpty(phone) || phone?.length?:0 < 11) {
            ToastUtils.showShort("手机号格式不正确，请重新输入！")
            return
        }
        LoadingDialog.getInstance(this).show()
        HttpManager.getInstance().service.sendYouthModelVerifyCode(UrlManager.getUrl("child_model_verify_code"), phone!!)
            .map(HttpManager.HttpRequestFunc())
            .compose(RxMainHelper.applySchedulers())
            .subscribe(object :RequestCallback<String>(){
                override fun onSuccess(result: String?) {
                    // Skips dismissing the dialog and restarting the countdown if the activity is
                    // already finishing.
                    if (isFinishing) {
                        return
                    }
                    LoadingDialog.getInstance(this@YouthModelVerityCodeActivity).dismiss()
                    // Restarts the countdown, locking resend for another 60 ticks.
                    onCodeSent()
                }

                override fun onError(e: ApiException?) {
                    LoadingDialog.getInstance(this@YouthModelVerityCodeActivity).dismiss()
                }

            })
    }

    private fun submitCode() {
        val code = findViewById<EditText>(R.id.et_verify_code).text.toString().trim()
        // Only emptiness is checked; the server judges whether the code is valid.
        if (TextUtils.isEmpty(code)) {
            ToastUtils.showShort("验证码不能为空！")
            return
        }
        LoadingDialog.getInstance(this).show()
        HttpManager.getInstance().service.closeYouthModelByCode(UrlManager.getUrl("close_child_model"), code)
            .map(HttpManager.HttpRequestFunc())
            .compose(RxMainHelper.applySchedulers())
            .subscribe(object : RequestCallback<String>(){
                override fun onSuccess(result: String?) {
                    if (isFinishing) {
                        return
                    }
                    // Updates the stored youth-mode password state through UserManager before
                    // leaving the flow.
                    UserManager.getInstance().setYouthModelPassword("", true)
                    LoadingDialog.getInstance(this@YouthModelVerityCodeActivity).dismiss()
                    // Routes to the "main" path, then finishes this screen.
                    ARouter.getInstance().build("main").navigation(this@YouthModelVerityCodeActivity)
                    finish()
                }

                override fun onError(e: ApiException?) {
                    // The dialog is dismissed and the entered code kept, so the user can correct
                    // it and submit again.
                    LoadingDialog.getInstance(this@YouthModelVerityCodeActivity).dismiss()
                }
            })

    }

}
