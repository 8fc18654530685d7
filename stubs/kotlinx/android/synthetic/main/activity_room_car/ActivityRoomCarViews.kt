@file:Suppress("ObjectPropertyName", "unused")

package kotlinx.android.synthetic.main.activity_room_car

import android.app.Activity
import androidx.recyclerview.widget.RecyclerView
import com.lee.module_base.base.custom.BaseToolBar
import com.belvolio.R

// Stand-in for the kotlin-android-extensions synthetic accessors of layout activity_room_car (same names, same import).

val Activity.rcl_view: RecyclerView get() = findViewById(R.id.rcl_view)
val Activity.toolbar: BaseToolBar get() = findViewById(R.id.toolbar)
