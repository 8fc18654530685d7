/*
 * Shows a wallet detail screen with three record fragments in a NotScrollViewPager and a
 * MagicIndicator tab strip bound to it. initData fills the fragment list. processLogic then sets
 * up the titles, toolbar, pager adapter and indicator in that order, because the adapter and the
 * strip read that state. The strip's tab count comes from the recharge_detail_title array, while
 * the pages come from the fragment list, so the two must stay the same length.
 */
package com.belvolio.user.activity

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.widget.LinearLayout
import com.belvolio.R
import com.belvolio.adapter2.FragmentTabAdapter
import com.belvolio.databinding.ActivityRechargeDetailBinding
import com.belvolio.dressup.fragment.AllRecordFragment
import com.belvolio.dressup.fragment.ReceivedGiftFragment
import com.belvolio.dressup.fragment.SentGiftFragment
import com.belvolio.home.view.NotScrollViewPager
import com.belvolio.user.viewmodel.RechargeDetailViewModel
import com.lee.module_base.base.activity.BaseVMActivity
import com.lee.module_base.base.config.Constant
import com.lee.module_base.base.custom.BaseToolBar
import com.lee.module_base.base.fragment.BaseFragment
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.UIUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView

class RechargeDetailActivity : BaseVMActivity<RechargeDetailViewModel, ActivityRechargeDetailBinding>() {

    override fun getLayoutId(): Int {
        return R.layout.activity_recharge_detail
    }

    var titles: Array<String>? = null
        private set

    /**
     * Insertion order fixes page order as all records, sent gifts, then received gifts, and the
     * title at the same index labels each page.
     */
    private val fragments = ArrayList<BaseFragment>()


    override fun initData(savedInstanceState: Bundle?) {
        fragments.add(AllRecordFragment())
        fragments.add(SentGiftFragment())
        fragments.add(ReceivedGiftFragment())
    }

    override fun processLogic() {
        initViews()

        setStatusBarStyle(Constant.BarStyle.TRAN_WHITE)
    }

    private fun initViews() {
        // Loaded before setupMagicIndicator, whose adapter reads titles for both its count and its
        // labels.
        titles = resources.getStringArray(com.lee.module_base.R.array.recharge_detail_title)
        setupToolbar()
        val tagMagicAdapter = FragmentTabAdapter(fragments, supportFragmentManager)
        findViewById<NotScrollViewPager>(R.id.view_pager).adapter = tagMagicAdapter
        // With three pages, a limit of 3 keeps every fragment alive while switching tabs.
        findViewById<NotScrollViewPager>(R.id.view_pager).offscreenPageLimit = 3
        setupMagicIndicator()
    }

    private fun setupMagicIndicator() {
        val messageIndicator = findViewById<MagicIndicator>(R.id.tab_layout)
        val commonNavigator = CommonNavigator(this)
        commonNavigator.setAdapter(object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return if (titles == null) 0 else titles!!.size
            }

            // Each title is the screen width divided by the title count, so the tabs fill one row;
            // for example, 1080 px over 3 titles gives 360 px. Tapping a title moves the pager to
            // that index.
            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val commonPagerTitleView = ColorTransitionPagerTitleView(context)
                commonPagerTitleView.text = titles?.get(index)
                val w= UIUtil.getScreenWidth(this@RechargeDetailActivity)
                commonPagerTitleView.width = w / titles!!.size
                commonPagerTitleView.normalColor = Color.parseColor("#ffffff")
                commonPagerTitleView.selectedColor = Color.WHITE
                commonPagerTitleView.setOnClickListener {
                    findViewById<NotScrollViewPager>(R.id.view_pager).currentItem = index
                }
                return commonPagerTitleView
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val linePagerIndicator = LinePagerIndicator(context)
                // MODE_EXACTLY draws the line at the fixed 36 dp width rather than matching the
                // title width.
                linePagerIndicator.setMode(LinePagerIndicator.MODE_EXACTLY)
                linePagerIndicator.setLineWidth(UIUtil.dip2px(context, 36.0).toFloat())
                linePagerIndicator.setLineHeight(UIUtil.dip2px(context, 2.0).toFloat())
                linePagerIndicator.setColors(Color.parseColor("#FFCD00"))
                return linePagerIndicator
            }
        })
        messageIndicator.navigator = commonNavigator

        val titleContainer: LinearLayout = commonNavigator.titleContainer
        titleContainer.showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE

        // Links the indicator to the pager's scroll and page-change callbacks, so the line follows
        // the current page.
        ViewPagerHelper.bind(messageIndicator, findViewById<NotScrollViewPager>(R.id.view_pager))
    }

    private fun setupToolbar() {
        findViewById<BaseToolBar>(R.id.toolbar).setTitle(resources.getString(com.lee.module_base.R.string.wallet_detail))

    }

    companion object
}
