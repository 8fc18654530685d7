@file:Suppress("ObjectPropertyName", "unused")

package kotlinx.android.synthetic.main.activity_notification_setting

import android.app.Activity
import android.widget.CompoundButton
import com.belvolio.R

// Stand-in for the kotlin-android-extensions synthetic accessors of layout activity_notification_setting (same names, same import).

val Activity.s_app_msg: CompoundButton get() = findViewById(R.id.s_app_msg)
val Activity.s_fans: CompoundButton get() = findViewById(R.id.s_fans)
val Activity.s_new_msg: CompoundButton get() = findViewById(R.id.s_new_msg)
val Activity.s_request: CompoundButton get() = findViewById(R.id.s_request)
val Activity.s_visitor: CompoundButton get() = findViewById(R.id.s_visitor)
