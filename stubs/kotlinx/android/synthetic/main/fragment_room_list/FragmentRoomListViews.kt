@file:Suppress("ObjectPropertyName", "unused")

package kotlinx.android.synthetic.main.fragment_room_list

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.belvolio.R

// Stand-in for the kotlin-android-extensions synthetic accessors of layout fragment_room_list (same names, same import).

val Fragment.rcl_view: RecyclerView get() = requireView().findViewById(R.id.rcl_view)
