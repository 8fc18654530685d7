/*
 * Each read calls findViewById again, while the plugin's generated accessors cache views per
 * Activity.
 */
@file:Suppress("ObjectPropertyName", "unused")

package kotlinx.android.synthetic.main.activity_follow_and_history

import android.app.Activity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.lee.module_base.base.custom.BaseToolBar
import com.ogaclejapan.smarttablayout.SmartTabLayout
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.belvolio.R

// Stand-in for the kotlin-android-extensions synthetic accessors of layout activity_follow_and_history (same names, same import).

val Activity.rv_list: RecyclerView get() = findViewById(R.id.rv_list)
val Activity.srl_refresh: SmartRefreshLayout get() = findViewById(R.id.srl_refresh)
val Activity.tablayout: SmartTabLayout get() = findViewById(R.id.tablayout)
val Activity.toolbar: BaseToolBar get() = findViewById(R.id.toolbar)
val Activity.view_pager: ViewPager get() = findViewById(R.id.view_pager)
