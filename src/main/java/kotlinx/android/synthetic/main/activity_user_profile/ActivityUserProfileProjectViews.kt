/*
 * Gives an Activity typed properties for views of the activity_user_profile layout. Each getter
 * calls findViewById with the matching R.id on every read, so nothing is cached. Because each
 * property type is non-null, a read when the view is absent fails instead of giving null. The
 * file-level suppression covers the underscore names and properties that nobody reads.
 */
@file:Suppress("ObjectPropertyName", "unused")

package kotlinx.android.synthetic.main.activity_user_profile

import android.app.Activity
import com.belvolio.room.view.gift.GiftShowView
import com.belvolio.user.view.PendantView2
import com.belvolio.user.view.SendGiftPanel
import com.belvolio.widget.BadgeView
import com.belvolio.widget.CountryView
import com.belvolio.widget.IDTextView
import com.belvolio.widget.LevelView
import com.belvolio.widget.NikeNameTextView
import com.belvolio.widget.RankTopView
import com.belvolio.widget.SexAgeView
import com.belvolio.widget.StarsLevelView
import com.belvolio.widget.ThreeMedalView
import com.belvolio.widget.UserHeadImage
import com.belvolio.widget.like.TCHeartLayout
import com.lee.module_base.view.WaveView
import com.belvolio.R

// Synthetic accessors of layout activity_user_profile whose views are the project's own classes.

val Activity.badge_view: BadgeView get() = findViewById(R.id.badge_view)
/**
 * The type argument of findViewById is inferred from the declared property type, so a layout view
 * of another class fails with a ClassCastException when it is read.
 */
val Activity.country_view: CountryView get() = findViewById(R.id.country_view)
val Activity.gift_show_view: GiftShowView get() = findViewById(R.id.gift_show_view)
val Activity.id_anim_cp: TCHeartLayout get() = findViewById(R.id.id_anim_cp)
val Activity.iv_head_icon: UserHeadImage get() = findViewById(R.id.iv_head_icon)
val Activity.level_view: LevelView get() = findViewById(R.id.level_view)
val Activity.medal_view: ThreeMedalView get() = findViewById(R.id.medal_view)
val Activity.rv_age: SexAgeView get() = findViewById(R.id.rv_age)
val Activity.send_gift_panel: SendGiftPanel get() = findViewById(R.id.send_gift_panel)
val Activity.star_view_car: StarsLevelView get() = findViewById(R.id.star_view_car)
val Activity.tv_id: IDTextView get() = findViewById(R.id.tv_id)
val Activity.tv_nickname: NikeNameTextView get() = findViewById(R.id.tv_nickname)
/**
 * These two properties share the RankTopView type but read different ids, so each one gets its own
 * view.
 */
val Activity.tv_rank_top_charm: RankTopView get() = findViewById(R.id.tv_rank_top_charm)
val Activity.tv_rank_top_rich: RankTopView get() = findViewById(R.id.tv_rank_top_rich)
val Activity.view_pendant: PendantView2 get() = findViewById(R.id.view_pendant)
val Activity.voice_view: WaveView get() = findViewById(R.id.voice_view)
