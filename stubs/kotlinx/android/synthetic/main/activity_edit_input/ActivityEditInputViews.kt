@file:Suppress("ObjectPropertyName", "unused")

package kotlinx.android.synthetic.main.activity_edit_input

import android.app.Activity
import android.widget.EditText
import com.lee.module_base.base.custom.BaseToolBar
import com.belvolio.R

// Stand-in for the kotlin-android-extensions synthetic accessors of layout activity_edit_input (same names, same import).

val Activity.et_input: EditText get() = findViewById(R.id.et_input)
val Activity.toolbar: BaseToolBar get() = findViewById(R.id.toolbar)
