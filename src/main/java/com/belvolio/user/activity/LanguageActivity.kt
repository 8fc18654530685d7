/*
 * Lets the user pick the app language. Each of four options sends its clicked view to accept,
 * which maps the view id to a numeric code. accept stores the code in UserManager and shared
 * preferences and announces the change over EventBus. It then applies the matching locale,
 * navigates to the main route and closes.
 */
package com.belvolio.user.activity

import android.os.Bundle
import android.view.View
import com.lee.module_base.R
import com.lee.module_base.base.activity.BaseActivity
import com.lee.module_base.base.application.App
import com.lee.module_base.base.manager.LanguageManager
import com.lee.module_base.base.manager.UserManager
import com.lee.module_base.router.ARouter
import com.lee.module_base.utils.RxViewUtils
import com.lee.module_base.utils.SPUtils
import io.reactivex.functions.Consumer
import kotlinx.android.synthetic.main.activity_language.*
import org.greenrobot.eventbus.EventBus

class LanguageActivity : BaseActivity(), Consumer<View> {

    override fun getLayoutId(): Int {
        return com.belvolio.R.layout.activity_language
    }

    override fun initData(savedInstanceState: Bundle?) {
        setupClicks()
    }

    private fun setupClicks() {
        toolbar.setTitle(getString(R.string.language))
        RxViewUtils.setOnClickListeners(tv_en, this)
        RxViewUtils.setOnClickListeners(tv_tu, this)
        RxViewUtils.setOnClickListeners(tv_ar, this)
        RxViewUtils.setOnClickListeners(tv_zh, this)
    }

    override fun accept(id: View?) {
        var code: String
        // view ids of the language options; any other view falls back to "100"
        when (id?.id) {
            // Two ids map to "200" and one to "300"; the parameter named id holds the clicked
            // View, not an id.
            2131297980, 2131298478 -> code = "200"
            2131297857 -> code = "300"
            else -> code = "100"
        }
        UserManager.getInstance().setLanguageCode(code)
        SPUtils.getInstance().put("language_code", code)
        // The event goes out before any of the locale changes below are made.
        EventBus.getDefault().post("change_app_language")
        // The same locale is applied to the application context, App.context and the App instance
        // in turn.
        LanguageManager.changeAppLanguage(
            applicationContext,
            LanguageManager.getSupportLanguage(code)
        )
        LanguageManager.changeAppLanguage(
            App.context,
            LanguageManager.getSupportLanguage(code)
        )
        LanguageManager.changeAppLanguage(
            App.getInstance(),
            LanguageManager.getSupportLanguage(code)
        )

        // Opening the main route and then finishing returns the user to the main screen once the
        // language is set.
        ARouter.getInstance().Build("main").navigation(this)
        finish()
    }
}
