/*
 * Each accessor searches the activity's view tree with findViewById every time it is read, while
 * the plugin's generated accessors store each found view in a per-activity map, so repeated reads
 * of one id cost a single search.
 */
@file:Suppress("ObjectPropertyName", "unused")

package kotlinx.android.synthetic.main.activity_user_profile

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import com.lee.module_base.base.custom.BaseToolBar
import com.opensource.svgaplayer.SVGAImageView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.belvolio.R

// Stand-in for the kotlin-android-extensions synthetic accessors of layout activity_user_profile (same names, same import).

val Activity.cl_add_buddy: View get() = findViewById(R.id.cl_add_buddy)
val Activity.cl_content_all: ConstraintLayout get() = findViewById(R.id.cl_content_all)
val Activity.cl_gift_giving: View get() = findViewById(R.id.cl_gift_giving)
val Activity.fl_ban_view: View get() = findViewById(R.id.fl_ban_view)
val Activity.iv_anim: ImageView get() = findViewById(R.id.iv_anim)
val Activity.iv_background: ImageView get() = findViewById(R.id.iv_background)
val Activity.iv_background_mb: View get() = findViewById(R.id.iv_background_mb)
val Activity.iv_bg: ImageView get() = findViewById(R.id.iv_bg)
val Activity.iv_car_img: ImageView get() = findViewById(R.id.iv_car_img)
val Activity.iv_charm_bg: ImageView get() = findViewById(R.id.iv_charm_bg)
val Activity.iv_charm_effect: SVGAImageView get() = findViewById(R.id.iv_charm_effect)
val Activity.iv_charm_level: ImageView get() = findViewById(R.id.iv_charm_level)
val Activity.iv_cp_bg: ImageView get() = findViewById(R.id.iv_cp_bg)
val Activity.iv_cp_cover: ImageView get() = findViewById(R.id.iv_cp_cover)
val Activity.iv_cp_head: ImageView get() = findViewById(R.id.iv_cp_head)
val Activity.iv_dressup_enter: ImageView get() = findViewById(R.id.iv_dressup_enter)
val Activity.iv_member_card: ImageView get() = findViewById(R.id.iv_member_card)
val Activity.iv_nameplate_icon: ImageView get() = findViewById(R.id.iv_nameplate_icon)
val Activity.iv_nameplate_line: ImageView get() = findViewById(R.id.iv_nameplate_line)
val Activity.iv_photo_empty: ImageView get() = findViewById(R.id.iv_photo_empty)
val Activity.iv_rich_bg: ImageView get() = findViewById(R.id.iv_rich_bg)
val Activity.iv_rich_effect: SVGAImageView get() = findViewById(R.id.iv_rich_effect)
val Activity.iv_rich_level: ImageView get() = findViewById(R.id.iv_rich_level)
val Activity.iv_room_heads_icon: ImageView get() = findViewById(R.id.iv_room_heads_icon)
val Activity.iv_soul_gem_button: ImageView get() = findViewById(R.id.iv_soul_gem_button)
val Activity.iv_toolbar_bg: ImageView get() = findViewById(R.id.iv_toolbar_bg)
val Activity.layout_car_wall: View get() = findViewById(R.id.layout_car_wall)
val Activity.layout_dressup: View get() = findViewById(R.id.layout_dressup)
val Activity.layout_family: View get() = findViewById(R.id.layout_family)
val Activity.layout_guard: View get() = findViewById(R.id.layout_guard)
val Activity.layout_medalwall: View get() = findViewById(R.id.layout_medalwall)
val Activity.layout_photo: View get() = findViewById(R.id.layout_photo)
val Activity.layout_user_playing: View get() = findViewById(R.id.layout_user_playing)
val Activity.layout_user_room: View get() = findViewById(R.id.layout_user_room)
val Activity.level_line: View get() = findViewById(R.id.level_line)
val Activity.nest_scroll_view: NestedScrollView get() = findViewById(R.id.nest_scroll_view)
val Activity.noble_view: ImageView get() = findViewById(R.id.noble_view)
val Activity.rcl_soul_gem: RecyclerView get() = findViewById(R.id.rcl_soul_gem)
val Activity.refresh_view: SmartRefreshLayout get() = findViewById(R.id.refresh_view)
val Activity.rl_dressup: RecyclerView get() = findViewById(R.id.rl_dressup)
val Activity.rl_gift: RecyclerView get() = findViewById(R.id.rl_gift)
val Activity.rl_guard: RecyclerView get() = findViewById(R.id.rl_guard)
val Activity.rl_medal_wall: RecyclerView get() = findViewById(R.id.rl_medal_wall)
val Activity.rl_photo: RecyclerView get() = findViewById(R.id.rl_photo)
val Activity.svga_screen_anim: SVGAImageView get() = findViewById(R.id.svga_screen_anim)
val Activity.toolbar: BaseToolBar get() = findViewById(R.id.toolbar)
val Activity.tv_add_buddy: TextView get() = findViewById(R.id.tv_add_buddy)
val Activity.tv_car_name: TextView get() = findViewById(R.id.tv_car_name)
val Activity.tv_charm_value: TextView get() = findViewById(R.id.tv_charm_value)
val Activity.tv_empty_guard: TextView get() = findViewById(R.id.tv_empty_guard)
val Activity.tv_family_name: TextView get() = findViewById(R.id.tv_family_name)
val Activity.tv_good_bt: TextView get() = findViewById(R.id.tv_good_bt)
val Activity.tv_individuality_signature: TextView get() = findViewById(R.id.tv_individuality_signature)
val Activity.tv_online: TextView get() = findViewById(R.id.tv_online)
val Activity.tv_play_friends: TextView get() = findViewById(R.id.tv_play_friends)
val Activity.tv_play_name: TextView get() = findViewById(R.id.tv_play_name)
val Activity.tv_room_number: TextView get() = findViewById(R.id.tv_room_number)
val Activity.tv_self_add_good_times: TextView get() = findViewById(R.id.tv_self_add_good_times)
val Activity.tv_soul_empty: TextView get() = findViewById(R.id.tv_soul_empty)
val Activity.tv_user_card_face_to_face_time: TextView get() = findViewById(R.id.tv_user_card_face_to_face_time)
val Activity.tv_user_state: TextView get() = findViewById(R.id.tv_user_state)
val Activity.tv_wealth_value: TextView get() = findViewById(R.id.tv_wealth_value)
val Activity.v_status_bar: View get() = findViewById(R.id.v_status_bar)
val Activity.view_right: View get() = findViewById(R.id.view_right)
