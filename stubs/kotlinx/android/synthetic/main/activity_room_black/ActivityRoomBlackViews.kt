@file:Suppress("ObjectPropertyName", "unused")

package kotlinx.android.synthetic.main.activity_room_black

import android.app.Activity
import androidx.recyclerview.widget.RecyclerView
import com.lee.module_base.base.custom.BaseToolBar
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.belvolio.R

// Stand-in for the kotlin-android-extensions synthetic accessors of layout activity_room_black (same names, same import).

val Activity.rcl_view: RecyclerView get() = findViewById(R.id.rcl_view)
val Activity.refresh_view: SmartRefreshLayout get() = findViewById(R.id.refresh_view)
val Activity.toolbar: BaseToolBar get() = findViewById(R.id.toolbar)
