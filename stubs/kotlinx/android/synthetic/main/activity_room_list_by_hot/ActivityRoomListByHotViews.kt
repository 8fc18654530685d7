@file:Suppress("ObjectPropertyName", "unused")

package kotlinx.android.synthetic.main.activity_room_list_by_hot

import android.app.Activity
import com.lee.module_base.base.custom.BaseToolBar
import com.belvolio.R

// Stand-in for the kotlin-android-extensions synthetic accessors of layout activity_room_list_by_hot (same names, same import).

val Activity.toolbar: BaseToolBar get() = findViewById(R.id.toolbar)
