/*
 * Each read calls findViewById again, while the plugin's accessors cache views per Activity.
 */
@file:Suppress("ObjectPropertyName", "unused")

package kotlinx.android.synthetic.main.activity_feedback

import android.app.Activity
import android.widget.EditText
import android.widget.TextView
import com.lee.module_base.base.custom.BaseToolBar
import com.belvolio.R

// Stand-in for the kotlin-android-extensions synthetic accessors of layout activity_feedback (same names, same import).

val Activity.et_input: EditText get() = findViewById(R.id.et_input)
val Activity.et_phone: EditText get() = findViewById(R.id.et_phone)
val Activity.toolbar: BaseToolBar get() = findViewById(R.id.toolbar)
val Activity.tv_submit: TextView get() = findViewById(R.id.tv_submit)
val Activity.tv_words: TextView get() = findViewById(R.id.tv_words)
