/*
 * Each read runs findViewById anew; the plugin's accessors cache views per activity.
 */
@file:Suppress("ObjectPropertyName", "unused")

package kotlinx.android.synthetic.main.activity_report

import android.app.Activity
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lee.module_base.base.custom.BaseToolBar
import com.belvolio.R

// Stand-in for the kotlin-android-extensions synthetic accessors of layout activity_report (same names, same import).

val Activity.et_text_content: EditText get() = findViewById(R.id.et_text_content)
val Activity.rl_add_photo: RecyclerView get() = findViewById(R.id.rl_add_photo)
val Activity.rl_report_type: RecyclerView get() = findViewById(R.id.rl_report_type)
val Activity.toolbar: BaseToolBar get() = findViewById(R.id.toolbar)
val Activity.tv_count: TextView get() = findViewById(R.id.tv_count)
