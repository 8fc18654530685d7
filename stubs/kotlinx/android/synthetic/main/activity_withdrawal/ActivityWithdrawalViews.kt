@file:Suppress("ObjectPropertyName", "unused")

package kotlinx.android.synthetic.main.activity_withdrawal

import android.app.Activity
import androidx.recyclerview.widget.RecyclerView
import com.belvolio.R

// Stand-in for the kotlin-android-extensions synthetic accessors of layout activity_withdrawal (same names, same import).

val Activity.rcl_view: RecyclerView get() = findViewById(R.id.rcl_view)
