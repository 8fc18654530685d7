@file:Suppress("ObjectPropertyName", "unused")

package kotlinx.android.synthetic.main.activity_user_profile

import android.app.Activity
import com.belvolio.room.view.GiftPanel
import com.belvolio.user.view.PendantView2
import com.belvolio.widget.CountryView
import com.belvolio.widget.LevelView
import com.belvolio.widget.StarsLevelView
import com.belvolio.widget.ThreeMedalView
import com.belvolio.R

// Synthetic accessors of layout activity_user_profile whose views are the project's own classes; this file joins the
// build (leaves left-out.txt) together with those view classes.

val Activity.country_view: CountryView get() = findViewById(R.id.country_view)
val Activity.level_view: LevelView get() = findViewById(R.id.level_view)
val Activity.medal_view: ThreeMedalView get() = findViewById(R.id.medal_view)
val Activity.send_gift_panel: GiftPanel get() = findViewById(R.id.send_gift_panel)
val Activity.star_view_car: StarsLevelView get() = findViewById(R.id.star_view_car)
val Activity.view_pendant: PendantView2 get() = findViewById(R.id.view_pendant)
