/*
 * Every read repeats findViewById; kotlin-android-extensions caches each found view per activity,
 * so it searches once per id.
 */
@file:Suppress("ObjectPropertyName", "unused")

package kotlinx.android.synthetic.main.home_activity_online_v2

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.belvolio.R

// Stand-in for the kotlin-android-extensions synthetic accessors of layout home_activity_online_v2 (same names, same import).

val Activity.layout_attention: View get() = findViewById(R.id.layout_attention)
val Activity.layout_join: View get() = findViewById(R.id.layout_join)
val Activity.rcl_view_follow: RecyclerView get() = findViewById(R.id.rcl_view_follow)
val Activity.rcl_view_friend_online: RecyclerView get() = findViewById(R.id.rcl_view_friend_online)
val Activity.rcl_view_join: RecyclerView get() = findViewById(R.id.rcl_view_join)
val Activity.toolBarBack: View get() = findViewById(R.id.toolBarBack)
val Activity.tv_1: TextView get() = findViewById(R.id.tv_1)
val Activity.tv_2: TextView get() = findViewById(R.id.tv_2)
val Activity.tv_3: TextView get() = findViewById(R.id.tv_3)
val Activity.tv_attention: TextView get() = findViewById(R.id.tv_attention)
val Activity.tv_create_room: TextView get() = findViewById(R.id.tv_create_room)
val Activity.tv_follow_num: TextView get() = findViewById(R.id.tv_follow_num)
val Activity.tv_join: TextView get() = findViewById(R.id.tv_join)
val Activity.tv_join_num: TextView get() = findViewById(R.id.tv_join_num)
