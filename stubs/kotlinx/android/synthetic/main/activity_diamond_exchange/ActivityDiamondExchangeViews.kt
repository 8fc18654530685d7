/*
 * Each read calls findViewById again, while the plugin's accessors cache every view per Activity.
 */
@file:Suppress("ObjectPropertyName", "unused")

package kotlinx.android.synthetic.main.activity_diamond_exchange

import android.app.Activity
import android.widget.EditText
import android.widget.TextView
import com.lee.module_base.base.custom.BaseToolBar
import com.belvolio.R

// Stand-in for the kotlin-android-extensions synthetic accessors of layout activity_diamond_exchange (same names, same import).

val Activity.bt_all_dollars: TextView get() = findViewById(R.id.bt_all_dollars)
val Activity.bt_immediately_change: TextView get() = findViewById(R.id.bt_immediately_change)
val Activity.et_converted: EditText get() = findViewById(R.id.et_converted)
val Activity.toolbar: BaseToolBar get() = findViewById(R.id.toolbar)
val Activity.tv_coins: TextView get() = findViewById(R.id.tv_coins)
val Activity.tv_diamond_value: TextView get() = findViewById(R.id.tv_diamond_value)
val Activity.tv_exchange_up: TextView get() = findViewById(R.id.tv_exchange_up)
val Activity.tv_wealth_value: TextView get() = findViewById(R.id.tv_wealth_value)
