@file:Suppress("ObjectPropertyName", "unused")

package kotlinx.android.synthetic.main.layout_withdrawal_head_view.view

import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.belvolio.R

// Stand-in for the kotlin-android-extensions synthetic accessors of layout layout_withdrawal_head_view (same names, same import).

val View.ed_input_money: EditText get() = findViewById(R.id.ed_input_money)
val View.iv_edit_bt: ImageView get() = findViewById(R.id.iv_edit_bt)
val View.tv_account: TextView get() = findViewById(R.id.tv_account)
val View.tv_change_gold_bt: TextView get() = findViewById(R.id.tv_change_gold_bt)
val View.tv_diamond_value: TextView get() = findViewById(R.id.tv_diamond_value)
val View.tv_max_money: TextView get() = findViewById(R.id.tv_max_money)
val View.tv_name: TextView get() = findViewById(R.id.tv_name)
val View.tv_num2: TextView get() = findViewById(R.id.tv_num2)
val View.tv_submit_withdrawal_bt: TextView get() = findViewById(R.id.tv_submit_withdrawal_bt)
val View.tv_withdrawal_tip: TextView get() = findViewById(R.id.tv_withdrawal_tip)
