/*
 * Shows a two-page ranking screen. initData reads rankType, targetId and fromWhere from the
 * launching intent, builds a tab strip and a pager, then binds them so swiping and tapping stay in
 * step. Both pages are RankFragment instances that get the same three values plus a page index of
 * 0 or 1. The intent must be read before initTabIndicator and initViewPager run, because both read
 * these fields when called.
 */
package com.belvolio.home.activity

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.widget.ImageView
import androidx.fragment.app.FragmentPagerAdapter
import com.belvolio.R
import com.belvolio.family.feed.RankFragment
import com.belvolio.home.view.ScaleTransitionPagerTitleView
import com.lee.module_base.base.activity.BaseActivity
import com.lee.module_base.base.fragment.BaseFragment
import com.lee.module_base.view.RtlViewPager
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView

class RankActivity : BaseActivity() {
    /**
     * These defaults apply only when the intent lacks an extra; initData overwrites all three
     * before any view is built.
     */
    private var rankType=1
    private var targetId=0L
    private var fromWhere=-1


    override fun getLayoutId(): Int {
        return R.layout.activity_rank_list
    }


    private fun initTabIndicator() {
        val tabs = ArrayList<String>()
        // A rankType of 1 selects one pair of titles, and every other value falls to the else
        // pair; either way there are exactly two tabs, matching the two pages.
        if (rankType==1){
            tabs.add("财富日榜")
            tabs.add("财富周榜")
        }else {
            tabs.add("魅力日榜")
            tabs.add("魅力周榜")
        }

        val commonNavigator = CommonNavigator(this)
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return tabs.size
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val scTitle = ScaleTransitionPagerTitleView(context).apply {
                    normalColor = Color.parseColor("#99ffffff")
                    selectedColor = Color.parseColor("#ffffff")
                    text = tabs[index]
                    setOnClickListener {
                        // Tab index equals pager position, so tapping the second title (index 1)
                        // shows the fragment built with page index 1.
                        val viewPager = this@RankActivity.findViewById<RtlViewPager>(R.id.view_pager)
                        viewPager?.setCurrentItem(index)
                    }
                    textSize = 24f
                }
                return scTitle
            }

            // Returning null draws no indicator, so only the scaling title colors mark the
            // selected tab.
            override fun getIndicator(context: Context): IPagerIndicator? = null
        }
        findViewById<MagicIndicator>(R.id.tab_layout)?.apply {
            navigator = commonNavigator
        }
    }

    private fun initViewPager() {
        // List order sets pager positions: position 0 holds page index 0 and position 1 holds page
        // index 1.
        val fragmentList = listOf<BaseFragment>(
            RankFragment.factory(0, rankType, targetId, fromWhere),
            RankFragment.factory(1, rankType, targetId, fromWhere)
        )
        val viewPager: RtlViewPager?
        viewPager = findViewById<RtlViewPager>(R.id.view_pager)
        viewPager?.adapter = object : FragmentPagerAdapter(supportFragmentManager) {
            override fun getCount(): Int {
                return fragmentList.size
            }

            override fun getItem(position: Int): androidx.fragment.app.Fragment {
                return fragmentList[position]
            }
        }
    }

    override fun initData(bundle: Bundle?) {
        findViewById<ImageView>(R.id.toolBarBack)?.setOnClickListener {
            finish()
        }
        intent?.let {
            targetId=it.getLongExtra("id",0L)
            rankType=it.getIntExtra("rankType",1)
            fromWhere=it.getIntExtra("fromWhere",-1)
        }

        initTabIndicator()
        initViewPager()
        // Binding comes last, after the navigator and the pager adapter both exist, so page
        // scrolls drive the tab titles' transitions.
        ViewPagerHelper.bind(findViewById<MagicIndicator>(R.id.tab_layout),findViewById<RtlViewPager>(R.id.view_pager))
    }


    companion object
}
