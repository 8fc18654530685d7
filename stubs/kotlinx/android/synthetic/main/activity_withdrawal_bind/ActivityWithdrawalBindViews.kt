/*
 * Reads call findViewById each time, unlike the plugin, which caches views per activity.
 */
@file:Suppress("ObjectPropertyName", "unused")

package kotlinx.android.synthetic.main.activity_withdrawal_bind

import android.app.Activity
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.TextView
import com.belvolio.R

// Stand-in for the kotlin-android-extensions synthetic accessors of layout activity_withdrawal_bind (same names, same import).

val Activity.cb_check: CompoundButton get() = findViewById(R.id.cb_check)
val Activity.et_account: EditText get() = findViewById(R.id.et_account)
val Activity.et_bank_card: EditText get() = findViewById(R.id.et_bank_card)
val Activity.et_id_card: EditText get() = findViewById(R.id.et_id_card)
val Activity.et_real_name: EditText get() = findViewById(R.id.et_real_name)
val Activity.tv_submit_bt: TextView get() = findViewById(R.id.tv_submit_bt)
val Activity.tv_tip: TextView get() = findViewById(R.id.tv_tip)
