/*
 * Shows followed and joined rooms as two tabs in a ViewPager, and opens on the joined tab when the
 * "isFollow" extra is false or missing.
 */
package com.belvolio.user.activity

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import com.belvolio.R
import com.belvolio.databinding.ActivityFollowAndHistoryBinding
import com.belvolio.family.feed.FollowedFragment
import com.belvolio.family.feed.JoinedFragment
import com.belvolio.user.viewmodel.UserInfoViewModel
import com.lee.module_base.base.activity.BaseVMActivity
import com.lee.module_base.utils.AppUtils
import kotlinx.android.synthetic.main.activity_follow_and_history.*

class FollowActivity : BaseVMActivity<UserInfoViewModel, ActivityFollowAndHistoryBinding>() {

    // The field defaults to true, but initData reads the extra with a default of false, so a
    // missing extra opens the joined tab.
    private var isFollow = true

    override fun getLayoutId(): Int = R.layout.activity_follow_and_history

    override fun initData(savedInstanceState: Bundle?) {
        isFollow = intent.getBooleanExtra("isFollow", false)
    }

    override fun onResume() {
        super.onResume()
    }

    override fun processLogic() = setupViewPager()

    private fun setupViewPager() {
        toolbar.setTitle(2131821447)
        val followRoomFragment = FollowedFragment.newInstance()
        val joinRoomFragment = JoinedFragment.newInstance()
        // fragments and titles are parallel lists, so index i in one must match index i in the
        // other; getCount uses the size of the fragment list.
        val fragments = listOf<Fragment>(followRoomFragment, joinRoomFragment)
        val titles = listOf(AppUtils.getString(R.string.followed_room), AppUtils.getString(R.string.joined_room))
        view_pager?.adapter = object : FragmentPagerAdapter(supportFragmentManager) {
            override fun getPageTitle(position: Int): CharSequence = titles[position]
            override fun getItem(position: Int): Fragment = fragments[position]
            override fun getCount(): Int = fragments.size
        }
        // The tab strip is bound after the adapter is set, so it can read the page titles.
        tablayout.setViewPager(view_pager)
        // Page 0 shows by default, and index 1 is the joined tab.
        if (!isFollow) {
            view_pager.setCurrentItem(1);
        }
    }
}
