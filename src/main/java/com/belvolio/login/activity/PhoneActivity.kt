/*
 * Runs the phone-number login screen and the QQ, WeChat, Xiaomi and one-key login buttons, each
 * blocked until the agreement checkbox is ticked. Taps go through accept. That either asks the
 * view model to send an SMS code or hands off to a helper singleton. Helper results come back as
 * EventBus events, and the matching subscriber calls a view-model login. processLogic must run
 * first: it wires the clicks, registers the helpers and attaches the LiveData observers. Those
 * observers turn view-model results into navigation (SMS step, main screen, account choice,
 * profile completion) or toasts.
 */
package com.belvolio.login.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Handler
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.KeyEvent
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import com.belvolio.ActivityTracker
import com.belvolio.R.id
import com.belvolio.Wiki
import com.belvolio.effect.ShakeUtils
import com.belvolio.home.activity.WebViewActivity
import com.belvolio.login.event.CheckableText
import com.belvolio.login.event.OptionEntry
import com.belvolio.login.event.SelectableLabel
import com.belvolio.login.viewmodel.ThirdPartyLoginViewModel
import com.belvolio.manager.OneKeyLoginHelper
import com.belvolio.manager.QQLoginHelper
import com.belvolio.manager.WeChatHelper
import com.lee.module_base.R
import com.lee.module_base.api.bean.login.FinishLoginLoading
import com.lee.module_base.api.bean.login.PhoneAutoEvent
import com.lee.module_base.base.activity.BaseMVVMActivity
import com.lee.module_base.base.config.UserErrorCode
import com.lee.module_base.base.request.manager.UrlManager
import com.lee.module_base.router.ARouter
import com.lee.module_base.utils.CTextUtils
import com.lee.module_base.utils.LogUtils
import com.lee.module_base.utils.RxViewUtils
import com.lee.module_base.utils.SPUtils
import com.lee.module_base.utils.ToastUtils
import com.lee.module_base.view.LoadingDialog
import com.tencent.tauth.Tencent
import io.reactivex.functions.Consumer
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class PhoneActivity : BaseMVVMActivity<ThirdPartyLoginViewModel>(), Consumer<View> {
    /**
     * Shared state filled by the thirdPartyInfo observer and read only when the completion route
     * is built.
     */
    private var nickName: String? = null
    private var headPic: String? = null
    private var sex: String? = null
    override fun getLayoutId(): Int {
        return com.belvolio.R.layout.activity_phone
    }

    private fun observeLoginResult() {
        // Three specific codes get their own messages, USER_FILL_INFO opens profile completion,
        // and any other value (null included) shows a generic system error.
        mViewModel?.errorCode?.observe(this) { integer ->
            if (integer != null && integer == 120026) {
                ToastUtils.showShort(com.belvolio.R.string.login_error_120026)
            } else if (integer != null && integer == 120027) {
                ToastUtils.showShort(com.belvolio.R.string.login_error_120027)
            } else if (integer != null && integer == 120022) {
                ToastUtils.showShort(com.belvolio.R.string.login_error_120022)
            } else if (integer != null && integer == UserErrorCode.USER_FILL_INFO) {
                // Only non-empty cached fields become extras, and the screen finishes so back does
                // not return to it.
                val build = ARouter.getInstance()
                    .build("completion")
                if (!TextUtils.isEmpty(nickName)) {
                    build.withString("name", nickName)
                }
                if (!TextUtils.isEmpty(headPic)) {
                    build.withString("headPic", headPic)
                }
                if (!TextUtils.isEmpty(sex)) {
                    build.withString("sex", sex)
                }
                build.navigation(this)
                finish()
            } else {
                ToastUtils.showShort(com.belvolio.R.string.system_error)
            }
            // Runs after every branch, undoing the disable that accept applies before sending the
            // SMS code.
            findViewById<TextView>(id.tv_login_login)?.isEnabled = true
        }
    }

    private fun observeLoading() {
        mViewModel?.loadState?.observe(this) { integer ->
            if (integer != null && integer == 1) {
                LoadingDialog.getInstance(this).show()
            } else {
                LoadingDialog.getInstance(this).dismiss()
            }
        }
    }

    private fun observeCanProceed() {
        // On true, the number is read again from the input at that moment and passed to the
        // SMS-code screen; false does nothing.
        mViewModel?.smsSent?.observe(this) { canProceed ->
            if (canProceed) {
                findViewById<TextView>(id.tv_login_login)?.isEnabled = true
                val phoneNo = findViewById<EditText>(id.et_login_phone_num).text.toString().trim()
                Phone2Activity.launch(this, phoneNo)
                finish()
            }
        }
    }

    /**
     * Builds the consent tip with two blue clickable spans, each opening a WebView at a URL looked
     * up by key in UrlManager.
     */
    private fun setupAgreementText() {
        CTextUtils.getBuilder(getString(com.belvolio.R.string.quick_login_protocol))
            .append(getString(R.string.user_agreement))
            .setForegroundColor(Color.parseColor("#3AD2FF"))
            .setClickSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    WebViewActivity.startWithUrl(this@PhoneActivity, UrlManager.getUrl("userAgreementcp"))
                }
            })
            .append(" ")
            .append(getString(com.belvolio.R.string.and))
            .append(" ")
            .append(getString(R.string.privacy_policy))
            .setForegroundColor(Color.parseColor("#3AD2FF"))
            .setClickSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    WebViewActivity.startWithUrl(this@PhoneActivity, UrlManager.getUrl("privacyPolicycp"))
                }
            })
            .append("并使用本机号码登录.")
            .into(findViewById<TextView>(id.tv_login_tip))
        // Without LinkMovementMethod the ClickableSpans above would not receive taps.
        findViewById<TextView>(id.tv_login_tip)?.movementMethod = LinkMovementMethod.getInstance()
    }

    override fun processLogic() {
        // Every clickable view sends its clicks to accept, which dispatches on view id.
        RxViewUtils.setOnClickListeners(findViewById(id.tv_login_country), this)
        RxViewUtils.setOnClickListeners(findViewById(id.tv_login_login), this)
        RxViewUtils.setOnClickListeners(findViewById(id.iv_login_phone_clear), this)
        RxViewUtils.setOnClickListeners(findViewById(id.iv_login_type_qq), this)
        RxViewUtils.setOnClickListeners(findViewById(id.iv_login_type_wx), this)
        RxViewUtils.setOnClickListeners(findViewById(id.iv_login_type_xiaomi), this)
        RxViewUtils.setOnClickListeners(findViewById(id.iv_login_type_auto), this)
        // Resets the registration flag each time this screen is set up.
        SPUtils.getInstance()
            .put("IS_REGISTER", false)
        WeChatHelper.getInstance().register(this)
        QQLoginHelper.getInstance().init(this)
        findViewById<EditText>(id.et_login_phone_num)?.addTextChangedListener(object : TextWatcher {
            // The clear icon shows whenever there is text, but login is enabled only at exactly 11
            // characters: "1380013800" (10) leaves it disabled, one more digit enables it.
            override fun afterTextChanged(s: Editable?) {
                val phoneNumInput = s?.toString()
                if (TextUtils.isEmpty(phoneNumInput)) {
                    findViewById<ImageView>(id.iv_login_phone_clear)?.visibility = View.GONE
                } else {
                    findViewById<ImageView>(id.iv_login_phone_clear)?.visibility = View.VISIBLE
                }
                findViewById<TextView>(id.tv_login_login)?.isEnabled =
                    !TextUtils.isEmpty(phoneNumInput) && phoneNumInput?.length == 11
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
        })
        
        setupAgreementText()
        // Caches the profile fields later forwarded to the completion route. A missing key leaves
        // the field null, so it is dropped from that route. Observed before errorCode, so on
        // resume the fields are set before errorCode's route reads them.
        mViewModel!!.thirdPartyInfo.observe(this, Observer<Map<String, String>> { stringStringMap ->
            nickName = stringStringMap["nickName"]
            headPic = stringStringMap["headPicUrl"]
            sex = stringStringMap["sex"]
        })
        observeCanProceed()
        observeLoading()
        observeLoginResult()
        // Any emission counts as a finished login: open the main route and close this screen.
        mViewModel!!.userResult.observe(this, Observer {
            ARouter.getInstance().build("main")
                .navigation(this)
            finish()
        })
        // The emitted value is handed to the account picker, which replaces this screen.
        mViewModel!!.accountSelection.observe(this, Observer { it ->
            // 需要用户选择账号
            SelectAccountActivity.start(this, it)
            finish()
        })
    }

    override fun registerEvent(): Boolean {
        return true
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun dismissLoading(loading: FinishLoginLoading) {
        mViewModel?.loadState?.postValue(2)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun qqLogin(event: CheckableText) {
        if (event.checked) {
            LogUtils.i("login ---qq success ")
            mViewModel!!.loginByQq()
        } else {
            ToastUtils.showShort(event.text)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun wxLogin(event: SelectableLabel) {
        if (event.selected) {
            mViewModel!!.loginByFacebookVariant(event.label)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun xiaomiLogin(event: OptionEntry) {
        if (event.enabled) {
            mViewModel!!.loginByXiaomi(event.label)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun autoLogin(event: PhoneAutoEvent) {
        if (event.isCanAuto && !TextUtils.isEmpty(event.token)) {
            mViewModel!!.loginByFacebook(event.token)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Results for these two request codes go to the Tencent SDK, with QQLoginHelper as the
        // listener, before the default handling.
        if (requestCode == 11101 || requestCode == 10102) {
            Tencent.onActivityResultData(requestCode, resultCode, data, QQLoginHelper.getInstance())
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun accept(view: View?) {
        // Every login path first checks the agreement checkbox; if it is unticked, the tip text
        // shakes and nothing else happens.
        if (view == null) return
        when (view.id) {
            id.iv_login_phone_clear -> findViewById<EditText>(id.et_login_phone_num)?.setText("")
            id.tv_login_login -> if (findViewById<CheckBox>(id.cb_check)?.isChecked!!) {
                // Disabled before the request so repeated taps cannot send several codes; the
                // smsSent or errorCode observer enables it again.
                view.isEnabled = false
                val targetPhoneNum = findViewById<EditText>(id.et_login_phone_num).text.toString().trim()
                if (targetPhoneNum.isNullOrEmpty()) {
                    return
                }
                saveAgreement()
                mViewModel?.sendSmsCode(targetPhoneNum)
            } else {
                ShakeUtils.shakeWithToast(findViewById(id.tv_login_tip))
            }
            id.iv_login_type_qq -> if (findViewById<CheckBox>(id.cb_check)?.isChecked!!) {
                saveAgreement()
                QQLoginHelper.getInstance().login2()
            } else {
                ShakeUtils.shakeWithToast(findViewById(id.tv_login_tip))
            }
            id.iv_login_type_wx -> {
                if (findViewById<CheckBox>(id.cb_check)?.isChecked!!) {
                    saveAgreement()
                    WeChatHelper.getInstance().login()
                } else {
                    ShakeUtils.shakeWithToast(findViewById(id.tv_login_tip))
                }
            }
            id.iv_login_type_xiaomi -> {
                if (findViewById<CheckBox>(id.cb_check)?.isChecked!!) {
                    saveAgreement()
                    // This branch only binds the activity to the tracker; it starts no login call
                    // and shows no loading.
                    com.belvolio.manager.ActivityTracker.getInstance().bindActivity(this@PhoneActivity)
                } else {
                    ShakeUtils.shakeWithToast(findViewById(id.tv_login_tip))
                }
            }
            id.iv_login_type_auto -> if (findViewById<CheckBox>(id.cb_check)?.isChecked!!) {
                saveAgreement()
                OneKeyLoginHelper.getInstance().startOneKeyLogin()
                // The dialog is shown as one-key login starts; a FinishLoginLoading event hides
                // it.
                mViewModel?.loadState?.postValue(1)
            } else {
                ShakeUtils.shakeWithToast(findViewById(id.tv_login_tip))
            }
        }
    }

    /**
     * Records consent and initialises the third-party SDKs; every login branch calls this before
     * starting its flow.
     */
    fun saveAgreement() {
        SPUtils.getInstance().put("isAgreeProtocol", true)
        Wiki.getInstance2().initThirdPartySdks()
    }

    /**
     * Set by the first back press and cleared by a delayed task 2000 ms later; a second press
     * inside that window exits.
     */
    var exitPressed = false
    override fun onBackPressed() {
        super.onBackPressed()
        // Posts an unselected label that wxLogin in this class ignores.
        EventBus.getDefault().post(SelectableLabel(false, "-1"))
    }

    override fun onDestroy() {
        super.onDestroy()
        // Undoes the WeChat registration and QQ init done in processLogic.
        WeChatHelper.getInstance().unregister(this)
        QQLoginHelper.getInstance().release()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Consumes every back key event: the first shows a hint and arms exitPressed, and a second
        // press within 2 s exits the app through ActivityTracker.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (exitPressed) {
                ActivityTracker.getInstance().exitApp()
            } else {
                ToastUtils.showShort(R.string.quit_app_agin_desc)
                exitPressed = true
                Handler().postDelayed(object : Runnable {
                    override fun run() {
                        exitPressed = false
                    }
                }, 2000)
            }
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    companion object {
        fun start(context: Activity) {
            context.startActivity(Intent(context, PhoneActivity::class.java))
        }
    }
}
