/*
 * requireView throws without a fragment view; the plugin's accessors give null then, and cache
 * views.
 */
@file:Suppress("ObjectPropertyName", "unused")

package kotlinx.android.synthetic.main.fragment_rank_family

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.opensource.svgaplayer.SVGAImageView
import com.belvolio.R

// Stand-in for the kotlin-android-extensions synthetic accessors of layout fragment_rank_family (same names, same import).

val Fragment.iv_badge: SVGAImageView get() = requireView().findViewById(R.id.iv_badge)
val Fragment.iv_charm: ImageView get() = requireView().findViewById(R.id.iv_charm)
val Fragment.iv_rich: ImageView get() = requireView().findViewById(R.id.iv_rich)
val Fragment.layout_first: View get() = requireView().findViewById(R.id.layout_first)
val Fragment.rcl_view: RecyclerView get() = requireView().findViewById(R.id.rcl_view)
val Fragment.tv_id: TextView get() = requireView().findViewById(R.id.tv_id)
val Fragment.tv_rank_type: TextView get() = requireView().findViewById(R.id.tv_rank_type)
