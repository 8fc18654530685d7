/*
 * Settings screen whose row taps all arrive in the single accept callback. From there they open
 * other screens, clear the cache, log out or check for a new version. Three switches are kept in
 * step with stored preferences and the user profile. Their states are set from UserManager and
 * AppUtils before their listeners are attached, and later toggles go to SPUtils or
 * UserInfoViewModel, whose LiveData is observed in processLogic. The screen also closes itself
 * when a language-change event arrives.
 */
package com.belvolio.user.activity

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.CompoundButton
import com.belvolio.R
import com.belvolio.cache.NobleManager
import com.belvolio.databinding.ActivitySettingsBinding
import com.belvolio.home.activity.WebViewActivity
import com.belvolio.home.activity.YouthModelActivity
import com.belvolio.login.activity.LoginChinaActivity
import com.belvolio.user.view.VersionUpdateDialog
import com.belvolio.user.viewmodel.UserInfoViewModel
import com.lee.module_base.base.activity.BaseVMActivity
import com.lee.module_base.base.manager.UserManager
import com.lee.module_base.base.request.manager.UrlManager
import com.lee.module_base.utils.AppUtils
import com.lee.module_base.utils.CacheUtil
import com.lee.module_base.utils.LogUtils
import com.lee.module_base.utils.RxViewUtils
import com.lee.module_base.utils.SPUtils
import com.lee.module_base.utils.ToastUtils
import com.lee.module_base.view.LoadingDialog
import com.lee.module_base.view.dialog.TwoButtonDialog
import io.reactivex.functions.Consumer
import kotlinx.android.synthetic.main.activity_settings.*
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Acts as the RxJava Consumer that receives clicks for every row registered in initViews.
 */
class SettingsActivity : BaseVMActivity<UserInfoViewModel,ActivitySettingsBinding>(), Consumer<View> {
    /**
     * Clears the cache first, so the size shown afterwards reflects what remains.
     */
    private fun clearCacheAndRefresh() {
        CacheUtil.clearAllCache(this)
        refreshCacheSize()
    }

    /**
     * A single stateless object is enough here because it only writes the new checked state to
     * SPUtils under "isShowAppAnim".
     */
    private object AnimSwitchListener : CompoundButton.OnCheckedChangeListener{
        override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
            SPUtils.getInstance().put("isShowAppAnim", isChecked)
        }

    }

    /**
     * The two calls with a trailing 0 pass that extra argument to RxViewUtils for the privacy and
     * notification rows; the other rows use the two-argument form.
     */
    private fun initViews() {
        toolbar.setTitle(getString(R.string.settings))

        RxViewUtils.setOnClickListeners(tv_youth_model, this)
        RxViewUtils.setOnClickListeners(tv_black_list, this)
        RxViewUtils.setOnClickListeners(tv_clear, this)
        RxViewUtils.setOnClickListeners(tv_user_agreement, this)
        RxViewUtils.setOnClickListeners(tv_privacy_policy, this)
        RxViewUtils.setOnClickListeners(tv_version, this)
        RxViewUtils.setOnClickListeners(tv_logout, this)
        RxViewUtils.setOnClickListeners(tv_account_soft, this)
        RxViewUtils.setOnClickListeners(tv_me_privacy_bt, this, 0)
        RxViewUtils.setOnClickListeners(tv_me_notification_bt, this, 0)

        tv_version.text = "${getString(R.string.version)} ${AppUtils.getVersionName(this)}"
        refreshCacheSize()
        // Shows one of two fixed labels, chosen only by whether a youth-mode password is stored.
        if (TextUtils.isEmpty(UserManager.getInstance().youthModelPassword)) {
            tv_youth_model_state.text = "未开启"
        } else {
            tv_youth_model_state.text = "已开启"
        }
        val hideAppAnim = AppUtils.isHideAppAnim()
        // Initial states are set before any listener is attached, so loading them does not write
        // preferences or call the view model.
        sw_anim_switch?.isChecked = hideAppAnim
        sw_anim_switch?.setOnCheckedChangeListener(AnimSwitchListener)
        LogUtils.iTag("isTurntableNotice", UserManager.getInstance().userBean.isTurntableNotice)
        // The switch is inverted relative to isTurntableNotice: checked means the stored flag is
        // false.
        sw_notify_switch?.isChecked = !UserManager.getInstance().userBean.isTurntableNotice
        s_push.isChecked = UserManager.getInstance().userBean.isStopPush
        // Keeps the same inversion when saving: checking the switch sends false, and unchecking
        // sends true.
        sw_notify_switch?.setOnCheckedChangeListener { buttonView, isChecked ->
            LogUtils.iTag("isChecked", isChecked)
            if (isChecked) {
               mViewModel.setTurntableNotice(false)
            } else {
                mViewModel.setTurntableNotice(true)
            }
        }
        // The push switch maps directly, so checked means push is stopped.
        s_push?.setOnCheckedChangeListener { buttonView, isChecked ->
                     mViewModel.setPushStopped(isChecked)
        }

    }

    /**
     * Any failure while measuring the cache is only printed, and the previous text stays on
     * screen.
     */
    private fun refreshCacheSize() {
        try {
            val cacheSize = CacheUtil.getTotalCacheSize(this)
            tv_cache.text = cacheSize
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_settings
    }

    /**
     * Observers are registered after initViews, so the switch listeners already exist when
     * LiveData values arrive.
     */
    override fun processLogic() {
        mViewModel.loadState.observe(this) { integer ->
            if (integer == 1) {
                LoadingDialog.getInstance(this).show()
            } else {
                LoadingDialog.getInstance(this).dismiss()
            }
        }
        initViews()
        // Reacts to the result of checkVersionUpdate. A null result does nothing at all.
        mViewModel.versionUpdate.observe(this){
            if (it != null) {
                // The update dialog appears only when the server's current code is greater than
                // the installed one. For example, installed 41 against current 42 shows it. A
                // missing info or current value, or an equal or lower code, shows the "no update"
                // toast.
                if (it.info?.current != null && AppUtils.getVersionCode(this) < it.info.current) {
                    VersionUpdateDialog(this, it).show()
                }else {
                    ToastUtils.showShort(getString(R.string.no_version_update))
                }
            }
        }
        // Re-applies the inverted mapping when the view model reports the saved notice flag.
        mViewModel.turntableNotice.observe(this){
            sw_notify_switch?.isChecked = !it
        }
    }

    override fun initData(bundle: Bundle?) {

    }
    override fun registerEvent(): Boolean {
        return true
    }

    /**
     * Runs on the main thread and handles plain String events. Only "change_app_language" has an
     * effect: it closes the screen, and any other string is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiverSysNotice(action: String?) {
        when (action) {
            "change_app_language" -> finish()
        }
    }

    /**
     * Routes by view id. A null view or an unlisted id does nothing.
     */
    override fun accept(view: View?) {
        when (view?.id) {
            R.id.tv_black_list -> {
                startActivity(Intent(this, BlackListActivity::class.java))
            }
            R.id.tv_clear -> {
                clearCacheAndRefresh()
            }
            // Logout happens only after the user confirms in a two-button dialog; cancel just
            // closes the dialog.
            R.id.tv_logout ->{
                TwoButtonDialog(this).setContent("确定要退出当前账号？")
                    .setSure(R.string.dialog_confirm, object :TwoButtonDialog.ButtonListener{
                        override fun clickListener() {
                            // Failures while clearing the user or the noble power config are
                            // caught, so the login screen still opens.
                            try {
                                UserManager.getInstance().logout()
                                NobleManager.getInstance().clearPowersConfig()
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                            // The login screen is started before the reward flag is reset and this
                            // screen finishes.
                            LoginChinaActivity.launchLogin(this@SettingsActivity)
                            //                清除是否已经显示打赏榜引导
                            SPUtils.getInstance().put("is_notice_reward", false)
                            finish()
                        }
                    }).setCancel(R.string.cancel, null)
                    .show()
            }
            R.id.tv_version->{
                //版本升级
                mViewModel.checkVersionUpdate()
            }
            R.id.tv_privacy_policy-> {
                WebViewActivity.startWithUrl(this,  UrlManager.getUrl("privacyPolicycp"))
            }
            R.id.tv_user_agreement->{
                WebViewActivity.startWithUrl(this,  UrlManager.getUrl("userAgreementcp"))
            }
            R.id.tv_youth_model -> {
                YouthModelActivity.start(this)
            }
            R.id.tv_account_soft ->{
                AccountSoftActivity.launch(this)
            }
            R.id.tv_me_privacy_bt ->{
                startActivity(Intent(this,PrivacySettingActivity::class.java))
            }
            R.id.tv_me_notification_bt ->{
                startActivity(Intent(this,NotificationSettingActivity::class.java))
            }
        }
    }

}
