/*
 * Every property runs findViewById on each read, whereas kotlin-android-extensions keeps a
 * per-activity cache and searches once per id.
 */
@file:Suppress("ObjectPropertyName", "unused")

package kotlinx.android.synthetic.main.activity_settings

import android.app.Activity
import android.widget.CompoundButton
import android.widget.TextView
import com.lee.module_base.base.custom.BaseToolBar
import com.belvolio.R

// Stand-in for the kotlin-android-extensions synthetic accessors of layout activity_settings (same names, same import).

val Activity.s_push: CompoundButton get() = findViewById(R.id.s_push)
val Activity.sw_anim_switch: CompoundButton get() = findViewById(R.id.sw_anim_switch)
val Activity.sw_notify_switch: CompoundButton get() = findViewById(R.id.sw_notify_switch)
val Activity.toolbar: BaseToolBar get() = findViewById(R.id.toolbar)
val Activity.tv_account_soft: TextView get() = findViewById(R.id.tv_account_soft)
val Activity.tv_black_list: TextView get() = findViewById(R.id.tv_black_list)
val Activity.tv_cache: TextView get() = findViewById(R.id.tv_cache)
val Activity.tv_clear: TextView get() = findViewById(R.id.tv_clear)
val Activity.tv_logout: TextView get() = findViewById(R.id.tv_logout)
val Activity.tv_me_notification_bt: TextView get() = findViewById(R.id.tv_me_notification_bt)
val Activity.tv_me_privacy_bt: TextView get() = findViewById(R.id.tv_me_privacy_bt)
val Activity.tv_privacy_policy: TextView get() = findViewById(R.id.tv_privacy_policy)
val Activity.tv_user_agreement: TextView get() = findViewById(R.id.tv_user_agreement)
val Activity.tv_version: TextView get() = findViewById(R.id.tv_version)
val Activity.tv_youth_model: TextView get() = findViewById(R.id.tv_youth_model)
val Activity.tv_youth_model_state: TextView get() = findViewById(R.id.tv_youth_model_state)
