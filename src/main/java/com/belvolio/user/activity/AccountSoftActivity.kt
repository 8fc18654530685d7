/*
 * Shows an account settings screen with two actions: binding or changing the phone number, and
 * deleting the account. Both rows route their taps through this activity's own accept, which
 * dispatches on the tapped view's id. onResume refreshes the bind status text from the user held
 * by UserManager each time the screen comes to the front, so a change made on a later screen shows
 * up on return.
 */
package com.belvolio.user.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.belvolio.R
import com.lee.module_base.base.activity.BaseActivity
import com.lee.module_base.base.config.Constant
import com.lee.module_base.base.manager.UserManager
import com.lee.module_base.utils.RxViewUtils
import io.reactivex.functions.Consumer
import java.util.HashMap

class AccountSoftActivity : BaseActivity(), Consumer<View> {
    private var viewCache: HashMap<Int, View?>? = null

    override fun getLayoutId(): Int = 2131492892

    /**
     * Click listeners are set up once here, while the status text is filled in onResume instead.
     */
    override fun initData(bundle: Bundle?) {
        initEvent()
        setStatusBarStyle(Constant.BarStyle.TRAN_WHITE)
    }

    override fun onResume() {
        super.onResume()
        val userBean = UserManager.getInstance().userBean
        findCachedView<TextView>(R.id.tv_bind_phone_state)!!.text =  userBean?.bindMobileTip
    }

    private fun initEvent(){
        RxViewUtils.setOnClickListeners(findCachedView<TextView>(R.id.tv_bind_phone), this)
        RxViewUtils.setOnClickListeners(findCachedView<TextView>(R.id.tv_delete_account), this)
    }

    override fun accept(view: View?) {
        when (view?.id){
            R.id.tv_bind_phone -> {//绑定手机号
                val userBean = UserManager.getInstance().userBean
                // Users whose register type is 6 or 7 get no reaction to the tap; anyone else,
                // including a null user, goes on to the bind screen.
                if (userBean != null && userBean.registerType == 6) {
                    return
                }
                if (userBean != null && userBean.registerType == 7) {
                    return
                }
                // Passes true only when a non-empty number is already bound, so the next screen
                // first verifies the current number; a null user or an empty number opens plain
                // binding.
                BindPhoneActivity.launchUnBind(this,userBean?.bindMobile?.isNotEmpty() == true)
            }
            R.id.tv_delete_account -> {//注销账号
                CancelAccountActivity.start(this)
            }
        }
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
        fun launch(context: Context) {
            context.startActivity(Intent(context, AccountSoftActivity::class.java))
        }
    }
}
