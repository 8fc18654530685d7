/*
 * Serves a fixed list of fragments to a ViewPager through FragmentPagerAdapter. Page order and
 * page count come straight from the list, so index n shows fragments[n].
 */
package com.belvolio.adapter2

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.lee.module_base.base.fragment.BaseFragment

class FragmentTabAdapter(private val fragments: List<BaseFragment>
    , fm: FragmentManager) : FragmentPagerAdapter(fm) {
    override fun getItem(position: Int): Fragment {
        return fragments[position]
    }

    override fun getCount(): Int {
        return fragments.size
    }
}
