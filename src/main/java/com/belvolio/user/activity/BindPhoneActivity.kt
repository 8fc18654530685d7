/*
 * Collects a phone number, requests an SMS verification code for it, then hands the number to
 * BindPhoneVerityCodeActivity and closes itself. The "isUnBind" extra picks one of two modes at
 * start: verifying the currently bound number before a change, or binding a new number. The mode
 * sets the header texts and the endpoint key used for the request. A text watcher keeps the send
 * button and clear icon in step with the field, and a send click leads through sendVerifyCode to
 * searchResultSync, which validates, shows the shared loading dialog and issues the request.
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
import com.lee.module_base.base.request.callback.RequestCallback
import com.lee.module_base.base.request.exception.ApiException
import com.lee.module_base.base.request.helper.RxMainHelper
import com.lee.module_base.base.request.manager.HttpManager
import com.lee.module_base.base.request.manager.UrlManager
import com.lee.module_base.utils.RxViewUtils
import com.lee.module_base.utils.ToastUtils
import com.lee.module_base.view.LoadingDialog
import io.reactivex.functions.Consumer
import java.util.HashMap

class BindPhoneActivity : BaseActivity() {
    private var viewCache: HashMap<Int, View?>? = null

    override fun getLayoutId(): Int = 2131492995

    /**
     * Read from the intent in initData and consulted again on each send; false when the extra is
     * absent.
     */
    var unBindMode = false
    override fun initData(bundle: Bundle?) {
        unBindMode = intent.getBooleanExtra("isUnBind", false)
        if (unBindMode) {
            findCachedView<TextView>(R.id.text_tip1)!!.text = "验证手机号"
            findCachedView<TextView>(R.id.text_tip2)!!.text = "更换手机号需要验证当前手机号"
        }else{
            findCachedView<TextView>(R.id.text_tip1)!!.text = "绑定手机号"
            findCachedView<TextView>(R.id.text_tip2)!!.text = "绑定手机号需要手机验证"
        }
        findCachedView<EditText>(R.id.et_phone_num)?.addTextChangedListener(object :
            TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Runs after each edit, so the clear icon is visible and the send button enabled
            // exactly when the field holds text; typing "1" shows both, and deleting it hides the
            // icon and disables the button.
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
        RxViewUtils.setOnClickListeners(findCachedView<TextView>(R.id.tv_send_bt),object:Consumer<View>{
            override fun accept(view: View?) {
                sendVerifyCode()
            }
        })
        // Clearing the field fires the watcher above, which hides this icon and disables the send
        // button again.
        RxViewUtils.setOnClickListeners(findCachedView<ImageView>(R.id.iv_edit_delete),object:Consumer<View>{
            override fun accept(view: View?) {
                findCachedView<EditText>(R.id.et_phone_num)?.setText("")
            }
        })
    }

    /**
     * 发送验证码
     */
    private fun sendVerifyCode(){
        // Passes the raw text; trimming and checks happen in searchResultSync.
        val phone = findCachedView<EditText>(R.id.et_phone_num)!!.text.toString()
        searchResultSync(phone)
    }

    private fun searchResultSync(phone:String){
        val tempPhone = phone.trim()
        // Only trimming and a minimum length of 11 are checked: " 1380013800 " trims to 10
        // characters and is rejected with a toast, while any string of 11 or more characters
        // passes, digits or not.
        if (TextUtils.isEmpty(tempPhone) || tempPhone.length < 11) {
            ToastUtils.showShort("手机号格式不正确，请重新输入！")
            return
        }
        // The dialog is dismissed in both callbacks below, except when a success arrives while the
        // activity is finishing.
        LoadingDialog.getInstance(this).show()
        // The two branches differ only in the endpoint key and in which launcher of the code
        // screen they call; both send the trimmed number.
        if (unBindMode) {
            val url = UrlManager.getUrl("send_old_phone_verify_code")
            HttpManager.getInstance().service.sendBindPhoneVerifyCode(url,tempPhone)
                .map(HttpManager.HttpRequestFunc())
                .compose(RxMainHelper.applySchedulers<String>())
                .subscribe(object : RequestCallback<String?>() {
                    override fun onSuccess(data: String?) {
                        // Skips navigation if the activity is already closing, so a late response
                        // does not start a new screen from a finishing one.
                        if (isFinishing) {
                            return
                        }
                        LoadingDialog.getInstance(this@BindPhoneActivity).dismiss()
                        // unBindMode is true in this branch, so the code screen also runs in
                        // verify-current-number mode.
                        BindPhoneVerityCodeActivity.launchUnBind(this@BindPhoneActivity,tempPhone,unBindMode)
                        finish()
                    }

                    override fun onError(e: ApiException?) {
                        LoadingDialog.getInstance(this@BindPhoneActivity).dismiss()
                    }

                })
        }else{
            val url = UrlManager.getUrl("send_bind_unbind_verify_code")
            HttpManager.getInstance().service.sendBindPhoneVerifyCode(url,tempPhone)
                .map(HttpManager.HttpRequestFunc())
                .compose(RxMainHelper.applySchedulers<String>())
                .subscribe(object : RequestCallback<String?>() {
                    override fun onSuccess(data: String?) {
                        if (isFinishing) {
                            return
                        }
                        LoadingDialog.getInstance(this@BindPhoneActivity).dismiss()
                        // launch sets no isUnBind extra, so the code screen takes its bind path.
                        BindPhoneVerityCodeActivity.launch(this@BindPhoneActivity,tempPhone)
                        finish()
                    }

                    override fun onError(e: ApiException?) {
                        LoadingDialog.getInstance(this@BindPhoneActivity).dismiss()
                    }

                })
        }
    }

    /**
     * Looks a view up once and keeps it cached by its id.
     */
    fun <T : View> findCachedView(id: Int): T? {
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
        fun launch(context: Context) {
            context.startActivity(Intent(context, BindPhoneActivity::class.java))
        }
        /**
         * Callers pass whether a number is already bound; launch is the same screen with the extra
         * left out, which reads as false.
         */
        fun launchUnBind(context: Context,unBind:Boolean) {
            val intent = Intent(context, BindPhoneActivity::class.java)
            intent.putExtra("isUnBind",unBind)
            context.startActivity(intent)
        }
    }
}
