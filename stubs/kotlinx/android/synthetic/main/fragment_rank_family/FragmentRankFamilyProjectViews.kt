// Stand-in for the kotlin-android-extensions synthetic accessors of layout fragment_rank_family (same names, same import).
@file:Suppress("ObjectPropertyName", "unused")

package kotlinx.android.synthetic.main.fragment_rank_family

import androidx.fragment.app.Fragment
import com.belvolio.widget.LevelView
import com.belvolio.widget.NikeNameTextView
import com.belvolio.widget.UserHeadImage
import com.belvolio.R

// Synthetic accessors of layout fragment_rank_family whose views are the project's own classes.

val Fragment.iv_winner_head: UserHeadImage get() = requireView().findViewById(R.id.iv_winner_head)
val Fragment.level_view: LevelView get() = requireView().findViewById(R.id.level_view)
val Fragment.tv_winner_name: NikeNameTextView get() = requireView().findViewById(R.id.tv_winner_name)
