/*
 * Takes the verification code for the phone number passed in the intent and submits it, in one of
 * two modes chosen by the "isUnBind" extra. In verify mode the code is checked for the currently
 * bound number, and on success the user goes back to BindPhoneActivity to enter a new number. In
 * bind mode the number and code are sent to bind, the number is stored in UserManager and the app
 * navigates to the "main" route. A countdown held in countdownTimer gates the resend button; it
 * starts when the screen opens, restarts after each successful resend and is cancelled in
 * onDestroy.
 */
package com.belvolio.user.activity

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
import io.reactivex.functions.Consumer
import java.util.HashMap

class BindPhoneVerityCodeActivity: BaseActivity() {
    private var viewCache: HashMap<Int, View?>? = null

    override fun getLayoutId(): Int = 2131492996

    /**
     * Set from the "phone" extra; used as the resend target and, in bind mode, as the number to
     * bind.
     */
    var phone:String? = null
    private var unBindMode = false
    override fun initData(bundle: Bundle?) {
        phone = intent.getStringExtra("phone")
        unBindMode = intent.getBooleanExtra("isUnBind", false)
        // An empty or missing number closes the screen, but finish does not return from this
        // method, so the setup below still runs once.
        if (TextUtils.isEmpty(phone)){
            finish()
        }
        findCachedView<TextView>(R.id.text_tip2)?.text = "验证码已通过短信发送至 +86 $phone"
        findCachedView<EditText>(R.id.et_verify_code)?.addTextChangedListener(object :TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // The local named phone holds the code text here; the clear icon and the submit button
            // follow whether the code field is empty, as on the previous screen.
            override fun afterTextChanged(s: Editable?) {
                val phone = s?.toString()
                if (TextUtils.isEmpty(phone)) {
                    findCachedView<ImageView>(R.id.iv_edit_delete)?.visibility = View.GONE
                } else {
                    findCachedView<ImageView>(R.id.iv_edit_delete)?.visibility = View.VISIBLE
                }
                findCachedView<TextView>(R.id.tv_send_bt)?.isEnabled = !TextUtils.isEmpty(phone)
            }

        })
        RxViewUtils.setOnClickListeners(findCachedView<ImageView>(R.id.iv_edit_delete),object:Consumer<View>{
            override fun accept(view: View?) {
                findCachedView<EditText>(R.id.et_verify_code)?.setText("")
            }
        })
        RxViewUtils.setOnClickListeners(findCachedView<TextView>(R.id.tv_send_bt),object:Consumer<View>{
            override fun accept(view: View?) {
                submitCode()
            }
        })
        RxViewUtils.setOnClickListeners(findCachedView<TextView>(R.id.tv_send_code_bt),object:Consumer<View>{
            override fun accept(view: View?) {
                sendVerifyCode()
            }
        })
        // The first code was already requested by the previous screen, so the countdown starts at
        // once and the resend button begins disabled.
        startCountdown()
    }

    private var countdownTimer: RxTimer? = null

    /**
     * 开始验证码倒计时
     */
    private fun startCountdown(){
        findCachedView<TextView>(R.id.tv_send_code_bt)?.isEnabled = false
        // The timer is created once and reused; cancelling before interval drops any running
        // countdown, so a resend does not leave two tickers updating the button.
        if (countdownTimer == null) {
            countdownTimer = RxTimer()
        }
        countdownTimer?.cancel()
        countdownTimer?.interval(0, 1000, object: RxTimer.RxAction {
            override fun action(number: Long) {
                val countdown = 60 - number
                // Tick numbers count up from 0: tick 0 shows "60 s", tick 59 shows "1 s", and tick
                // 60 enables the button, sets the resend text and cancels the timer.
                if (number.toInt() == 60) {
                    findCachedView<TextView>(R.id.tv_send_code_bt)?.isEnabled = true
                    findCachedView<TextView>(R.id.tv_send_code_bt)?.text = getString(com.lee.module_base.R.string.resend)
                    countdownTimer?.cancel()
                }else{
                    findCachedView<TextView>(R.id.tv_send_code_bt)!!.text = "$countdown s"
                }
            }
        })
    }

    /**
     * 发送验证码
     */
    private fun sendVerifyCode(){
        // Same 11-character minimum as BindPhoneActivity but without trimming; phone comes from
        // the intent, so this mainly stops a request for an empty or short extra.
        if (TextUtils.isEmpty(phone) || phone?.length!! < 11){
            ToastUtils.showShort("手机号格式不正确，请重新输入！")
            return
        }
        LoadingDialog.getInstance(this).show()
        // Each mode resends through the same endpoint key the previous screen used for its first
        // code.
        if (unBindMode) {
            val url = UrlManager.getUrl("send_old_phone_verify_code")
            HttpManager.getInstance().service.sendBindPhoneVerifyCode(url,phone!!)
                .map(HttpManager.HttpRequestFunc())
                .compose(RxMainHelper.applySchedulers<String>())
                .subscribe(object : RequestCallback<String?>() {
                    override fun onSuccess(data: String?) {
                        if (isFinishing) {
                            return
                        }
                        LoadingDialog.getInstance(this@BindPhoneVerityCodeActivity).dismiss()
                        // A successful resend restarts the countdown from 60 and disables the
                        // button again; on error the button stays as it was.
                        startCountdown()
                    }

                    override fun onError(e: ApiException?) {
                        LoadingDialog.getInstance(this@BindPhoneVerityCodeActivity).dismiss()
                    }

                })
        }else{
            val url = UrlManager.getUrl("send_bind_unbind_verify_code")
            HttpManager.getInstance().service.sendBindPhoneVerifyCode(url,phone!!)
                .map(HttpManager.HttpRequestFunc())
                .compose(RxMainHelper.applySchedulers<String>())
                .subscribe(object : RequestCallback<String?>() {
                    override fun onSuccess(data: String?) {
                        if (isFinishing) {
                            return
                        }
                        LoadingDialog.getInstance(this@BindPhoneVerityCodeActivity).dismiss()
                        startCountdown()
                    }

                    override fun onError(e: ApiException?) {
                        LoadingDialog.getInstance(this@BindPhoneVerityCodeActivity).dismiss()
                    }

                })
        }

    }

    /**
     * 提交验证码
     */
    private fun submitCode(){
        // Only emptiness is checked here; whether the code is right is decided by the server
        // response.
        val code = findCachedView<EditText>(R.id.et_verify_code)!!.text.toString().trim()
        if (TextUtils.isEmpty(code)){
            ToastUtils.showShort("验证码不能为空！")
            return
        }
        LoadingDialog.getInstance(this).show()
        if (unBindMode) {
            // Verify mode sends only the code, while the bind branch sends the number together
            // with it.
            val url = UrlManager.getUrl("check_old_phone_verify_code")
            HttpManager.getInstance().service.verityCodePhone(url,code)
                .map(HttpManager.HttpRequestFunc())
                .compose(RxMainHelper.applySchedulers<String>())
                .subscribe(object : RequestCallback<String?>() {
                    override fun onSuccess(data: String?) {
                        // The success toast is shown even when the activity is already finishing;
                        // only the steps after the check are skipped.
                        ToastUtils.showShort("验证成功！")
                        if (isFinishing) {
                            return
                        }
                        LoadingDialog.getInstance(this@BindPhoneVerityCodeActivity).dismiss()
                        // Opens BindPhoneActivity without the isUnBind extra, so the user now
                        // enters a new number to bind.
                        BindPhoneActivity.launch(this@BindPhoneVerityCodeActivity)
                        finish()
                    }

                    override fun onError(e: ApiException?) {
                        LoadingDialog.getInstance(this@BindPhoneVerityCodeActivity).dismiss()
                    }

                })
        }else{
            val url = UrlManager.getUrl("user_bind_mobile")
            HttpManager.getInstance().service.bindPhone(url,phone,code)
                .map(HttpManager.HttpRequestFunc())
                .compose(RxMainHelper.applySchedulers<String>())
                .subscribe(object : RequestCallback<String?>() {
                    override fun onSuccess(data: String?) {
                        ToastUtils.showShort(2131820700)
                        if (isFinishing) {
                            return
                        }
                        // The number is stored in UserManager before leaving, and only when the
                        // activity is not finishing.
                        UserManager.getInstance().setBindPhoneNum(phone)
                        LoadingDialog.getInstance(this@BindPhoneVerityCodeActivity).dismiss()
                        // Navigates to the route registered as "main", then closes this screen.
                        ARouter.getInstance().Build("main").navigation(this@BindPhoneVerityCodeActivity)
                        finish()
                    }

                    override fun onError(e: ApiException?) {
                        ToastUtils.showShort(2131821459)
                        LoadingDialog.getInstance(this@BindPhoneVerityCodeActivity).dismiss()
                    }
                })
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the countdown so its ticks no longer touch this activity's views after
        // destruction.
        countdownTimer?.cancel()
    }

    /**
     * Looks a view up once and keeps it cached by its id.
     */
    fun <T : View> findCachedView(id: Int): T? {
        // The map is created lazily on first lookup; a view that is not found is stored as null
        // and looked up again on the next call.
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var view = viewCache!![id]
        if (view == null) {
            view = findViewById(id)
            viewCache!![id] = view
        }
        @Suppress("UNCHECKED_CAST")
        return view as T?
    }

    companion object {
        /**
         * launch leaves isUnBind unset, which gives bind mode; launchUnBind sets it from its
         * argument.
         */
        fun launch(context: Context,phone:String?) {
            val intent = Intent(context, BindPhoneVerityCodeActivity::class.java)
            intent.putExtra("phone",phone)
            context.startActivity(intent)
        }
        fun launchUnBind(context: Context,phone:String?,unBind:Boolean) {
            val intent = Intent(context, BindPhoneVerityCodeActivity::class.java)
            intent.putExtra("phone",phone)
            intent.putExtra("isUnBind",unBind)
            context.startActivity(intent)
        }
    }
}
