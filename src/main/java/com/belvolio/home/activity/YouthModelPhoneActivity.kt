/*
 * Lets the user request a youth-mode verification code for their phone number, then hands off to
 * the code-entry screen. initData wires a text watcher and two click handlers, and the send button
 * leads to requestVerifyCode. That method checks the input locally against UserManager's bound
 * mobile before it calls the server. On success the entered number goes to
 * YouthModelVerityCodeActivity and this screen finishes, so going back skips it.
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
import com.lee.module_base.utils.RxViewUtils
import com.lee.module_base.utils.ToastUtils
import com.lee.module_base.view.LoadingDialog

class YouthModelPhoneActivity: BaseActivity() {


    override fun getLayoutId(): Int {
        return R.layout.activity_youth_model_phone
    }

    companion object {
        /**
         * Starts the screen with no extras; the number comes from the user, not from the caller.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, YouthModelPhoneActivity::class.java))
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        // Keeps the clear icon and the send button in step with the field: both are shown or
        // enabled only while the text is non-empty, so an empty field cannot start a request.
        findViewById<EditText>(R.id.et_phone_num)?.addTextChangedListener(object : TextWatcher{
            override fun afterTextChanged(s: Editable?) {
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
        RxViewUtils.setOnClickListeners(findViewById<TextView>(R.id.tv_send_bt)) {
            requestVerifyCode()
        }
        RxViewUtils.setOnClickListeners(findViewById<ImageView>(R.id.iv_edit_delete)) {
            // setText fires the watcher above, which hides the icon and disables the send button
            // again.
            findViewById<EditText>(R.id.et_phone_num)?.setText("")
        }
    }

    // The entered number must match the bound mobile before a code is sent
    private fun requestVerifyCode() {
        val bindMobile = UserManager.getInstance().userBean?.bindMobile
        val phone = findViewById<EditText>(R.id.et_phone_num).text.toString().trim()
        // Only length is checked here, so any input of 11 or more characters passes, e.g.
        // "12345678901". It is then rejected below unless it equals the bound number exactly, and
        // a null bindMobile fails that comparison for every input.
        if (TextUtils.isEmpty(phone) || phone.length < 11) {
            ToastUtils.showShort("手机号格式不正确，请重新输入！")
            return
        }
        if (phone != bindMobile) {
            ToastUtils.showShort("手机号与绑定手机号不同，请重新输入！")
            return
        }
        // Dismissed in both callbacks, except when onSuccess finds the activity already finishing.
        LoadingDialog.getInstance(this).show()
        HttpManager.getInstance().service.sendYouthModelVerifyCode(UrlManager.getUrl("child_model_verify_code"), phone)
            .map(HttpManager.HttpRequestFunc())
            .compose(RxMainHelper.applySchedulers())
            .subscribe(object :RequestCallback<String>(){
                override fun onSuccess(result: String?) {
                    if (isFinishing) {
                        return
                    }
                    LoadingDialog.getInstance(this@YouthModelPhoneActivity).dismiss()
                    // The trimmed entered number is forwarded as the "phone" extra.
                    YouthModelVerityCodeActivity.start(this@YouthModelPhoneActivity, phone)
                    finish()
                }

                override fun onError(e: ApiException?) {
                    LoadingDialog.getInstance(this@YouthModelPhoneActivity).dismiss()
                }

            })

    }


}
