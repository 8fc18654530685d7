@file:Suppress("ObjectPropertyName", "unused")

package kotlinx.android.synthetic.main.activity_image_preview

import android.app.Activity
import android.widget.LinearLayout
import androidx.viewpager.widget.ViewPager
import com.belvolio.R

// Stand-in for the kotlin-android-extensions synthetic accessors of layout activity_image_preview (same names, same import).

val Activity.ll_dots: LinearLayout get() = findViewById(R.id.ll_dots)
val Activity.vp_pager: ViewPager get() = findViewById(R.id.vp_pager)
