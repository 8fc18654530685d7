/*
 * Shows a friend list fragment with its tools hidden, under a message-tab title. The activity is
 * launched through start, and it turns off the audio room view.
 */
package com.belvolio.chat.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.belvolio.family.feed.FriendListFragment2
import com.lee.module_base.R
import com.lee.module_base.base.activity.BaseActivity
import com.lee.module_base.base.custom.BaseToolBar

class ChatMessageActivity : BaseActivity() {

    companion object {
        fun start(activity: Activity) {
            val intent = Intent(activity, ChatMessageActivity::class.java)
            activity.startActivity(intent)
        }
    }
    override fun getLayoutId(): Int {
        return R.layout.activity_chat_message
    }

    override fun initData(savedInstanceState: Bundle?) {
        val manager = supportFragmentManager;
        // The check prevents a second fragment copy when a recreated activity already has one
        // restored in the container.
        if (manager.findFragmentById(R.id.container) == null) {
            val transaction = manager.beginTransaction()
            transaction.add(R.id.container,FriendListFragment2.newInstanceShowTools(false))
            // Unlike commit, this does not throw if state was already saved, but the add can be
            // lost on restore.
            transaction.commitAllowingStateLoss()
        }
    }

    override fun toolBarSetting(toolBar: BaseToolBar?) {
        super.toolBarSetting(toolBar)
        toolBar?.setTitle(R.string.tab_message)
    }

    override fun isShowAudioRoomView(): Boolean {
        return false
    }
}
