@file:Suppress("ObjectPropertyName", "unused")

package kotlinx.android.synthetic.main.activity_language

import android.app.Activity
import android.widget.TextView
import com.lee.module_base.base.custom.BaseToolBar
import com.belvolio.R

// Stand-in for the kotlin-android-extensions synthetic accessors of layout activity_language (same names, same import).

val Activity.toolbar: BaseToolBar get() = findViewById(R.id.toolbar)
val Activity.tv_ar: TextView get() = findViewById(R.id.tv_ar)
val Activity.tv_en: TextView get() = findViewById(R.id.tv_en)
val Activity.tv_tu: TextView get() = findViewById(R.id.tv_tu)
val Activity.tv_zh: TextView get() = findViewById(R.id.tv_zh)
