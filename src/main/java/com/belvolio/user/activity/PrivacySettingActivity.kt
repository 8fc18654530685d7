/*
 * Shows four switches for privacy and push settings, first set from UserManager's cached user
 * bean. A switch the user presses sends the matching setting key and new state to
 * UserInfoViewModel, or calls setPushStopped for push. The view model's loadState shows or hides a
 * loading dialog. When urlKeyResult emits one of three keys, the matching switch is reset from the
 * user bean.
 */
package com.belvolio.user.activity

import android.os.Bundle
import android.widget.CompoundButton
import android.widget.Switch
import androidx.lifecycle.Observer
import com.belvolio.R.id
import com.belvolio.databinding.ActivityPrivacySettingBinding
import com.belvolio.user.viewmodel.UserInfoViewModel
import com.lee.module_base.R
import com.lee.module_base.base.activity.BaseVMActivity
import com.lee.module_base.base.custom.BaseToolBar
import com.lee.module_base.base.manager.UserManager
import com.lee.module_base.view.LoadingDialog

class PrivacySettingActivity :
        BaseVMActivity<UserInfoViewModel, ActivityPrivacySettingBinding>(),
        CompoundButton.OnCheckedChangeListener {

    /**
     * No saved state is restored; all setup happens in processLogic.
     */
    override fun initData(savedInstanceState: Bundle?) {}

    override fun getLayoutId(): Int = R.layout.activity_privacy_setting

    override fun processLogic() {
        mViewModel.loadState.observe(this, Observer { state ->
            when (state) {
                // State 1 shows the loading dialog and any other value dismisses it.
                1 -> LoadingDialog.getInstance(this).show()
                else -> LoadingDialog.getInstance(this).dismiss()
            }
        })
        initSwitches()
        setupObservers()
    }
    
    private fun setupObservers() {
        // 观察urlKeyResult并更新UI
        mViewModel.urlKeyResult.observe(this, Observer { key ->
            key?.let {
                // Only the disturb, stealth and tracked keys are handled; other keys, including
                // anything for push, change no switch.
                when (it) {
                    "user_update_disturb" -> {
                        val switch = findViewById<Switch>(id.s_disturb)
                        val userBean = UserManager.getInstance().userBean
                        // Compares with true, so any value other than true leaves the switch off.
                        switch.isChecked = userBean.isDisturb == true
                    }
                    "update_user_online_show" -> {
                        val switch = findViewById<Switch>(id.s_stealth)
                        val userBean = UserManager.getInstance().userBean
                        switch.isChecked = userBean.isOnlineShow
                    }
                    "update_user_tracked" -> {
                        val switch = findViewById<Switch>(id.s_tracked)
                        val userBean = UserManager.getInstance().userBean
                        switch.isChecked = userBean.isTracked
                    }
                }
            }
        })
    }

    /**
     * 初始化开关状态，使用UserManager.getUserBean()
     */
    private fun initSwitches() {
        val toolbar = findViewById<BaseToolBar>(id.toolbar)
        toolbar.setTitle(getString(R.string.privacy_settings))
        
        // 设置点击监听器
        findViewById<Switch>(id.s_disturb).setOnCheckedChangeListener(this)
        // All four switches share this activity's onCheckedChanged, which tells them apart by
        // view.
        findViewById<Switch>(id.s_stealth).setOnCheckedChangeListener(this)
        findViewById<Switch>(id.s_tracked).setOnCheckedChangeListener(this)
        findViewById<Switch>(id.s_push).setOnCheckedChangeListener(this)

        // 从UserManager获取当前用户信息，设置各开关初始状态
        val userBean = UserManager.getInstance().userBean
        
        val disturbSwitch = findViewById<Switch>(id.s_disturb)
        // Setting isChecked in code also calls onCheckedChanged, but the isPressed check there
        // keeps it from sending an update.
        disturbSwitch.isChecked = userBean.isDisturb
        
        findViewById<Switch>(id.s_stealth).isChecked = userBean.isOnlineShow
        findViewById<Switch>(id.s_tracked).isChecked = userBean.isTracked
        // The push switch is on when pushes are stopped.
        findViewById<Switch>(id.s_push).isChecked = userBean.isStopPush
    }

    /**
     * Sends a setting change only for switches the user toggled by hand.
     */
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        // isPressed is false for changes made in code, such as those in initSwitches and the
        // urlKeyResult observer, so resetting a switch never triggers another request.
        if (buttonView != null && buttonView.isPressed) {
            // Each branch looks the switch up again and matches it by equality against buttonView.
            when (buttonView) {
                findViewById<Switch>(id.s_disturb) -> {
                    mViewModel.updateUserSetting("user_update_disturb", isChecked)
                }
                findViewById<Switch>(id.s_stealth) -> {
                    mViewModel.updateUserSetting("update_user_online_show", isChecked)
                }
                findViewById<Switch>(id.s_tracked) -> {
                    mViewModel.updateUserSetting("update_user_tracked", isChecked)
                }
                findViewById<Switch>(id.s_push) -> {
                    // Push uses its own view model call rather than a setting key.
                    mViewModel.setPushStopped(isChecked)
                }
            }
        }
    }
}
