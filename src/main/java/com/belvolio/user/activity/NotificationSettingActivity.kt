/*
 * Lets the user turn five notification categories on or off, each stored as a boolean preference.
 * initData attaches this activity as the listener of every switch and then loads the current
 * values from UserManager. onCheckedChanged writes the new value to SPUtils under a fixed key for
 * each switch.
 */
package com.belvolio.user.activity

import android.os.Bundle
import android.widget.CompoundButton
import android.widget.Switch
import com.belvolio.R
import com.lee.module_base.base.activity.BaseActivity
import com.lee.module_base.base.custom.BaseToolBar
import com.lee.module_base.base.manager.UserManager
import com.lee.module_base.utils.SPUtils
import kotlinx.android.synthetic.main.activity_notification_setting.*

class NotificationSettingActivity : BaseActivity(), CompoundButton.OnCheckedChangeListener {
    override fun getLayoutId(): Int {
        return R.layout.activity_notification_setting
    }

    override fun initData(savedInstanceState: Bundle?) {
        findViewById<BaseToolBar>(R.id.toolbar).setTitle(getString(R.string.notification_settings))
        s_fans.setOnCheckedChangeListener(this)
        s_request.setOnCheckedChangeListener(this)
        s_new_msg.setOnCheckedChangeListener(this)
        s_app_msg.setOnCheckedChangeListener(this)
        s_visitor.setOnCheckedChangeListener(this)
        // The listeners are already attached, so setting isChecked here can fire onCheckedChanged;
        // the isPressed guard below keeps these changes from being written back.
        s_fans.isChecked = UserManager.getInstance().notificationRoomFansNotice()
        s_request.isChecked = UserManager.getInstance().notificationCpRequest()
        s_new_msg.isChecked = UserManager.getInstance().notificationNewMessage()
        s_app_msg.isChecked = UserManager.getInstance().notificationAppMessage()
        s_visitor.isChecked = UserManager.getInstance().notificationRoomVisitorAlert()
    }

    override fun onCheckedChanged(button: CompoundButton?, isChecked: Boolean) {
        // Only changes made by a press are saved; programmatic toggles report isPressed as false
        // and are dropped.
        if (button?.isPressed == true) {
            // Switches are matched by identity, and a button that matches none of them is ignored.
            when {
                button == s_fans -> {
                    SPUtils.getInstance().put("notification_room_fans_notice", isChecked)
                }
                button == s_request -> {
                    SPUtils.getInstance().put("notification_cp_request", isChecked)
                }
                button == s_new_msg -> {
                    SPUtils.getInstance().put("notification_new_message", isChecked)
                }
                button == s_app_msg -> {
                    SPUtils.getInstance().put("notification_app_message", isChecked)
                }
                button == s_visitor -> {
                    SPUtils.getInstance().put("notification_room_visitor_alert", isChecked)
                }
            }
        }
    }
}
