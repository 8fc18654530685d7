/*
 * Hosts four ranking pages behind a tab bar, built only when the fragment first becomes visible.
 * loadTabs pairs string-resource titles with pages that alternate between RankRoomFragment and
 * RoomRankFragment. The first two pages use period 0, the last two use period 1, and all four use
 * the value 16. Both lists go to a pager adapter, and the tab bar then shows that adapter's pages.
 */
package com.belvolio.family.feed;

import android.os.Bundle;

import com.belvolio.R;
import com.belvolio.databinding.FragmentRanksBinding;
import com.belvolio.viewmodel.RankViewModel;
import com.belvolio.user.activity.DressUpActivity;
import com.lee.module_base.base.fragment.BaseFragment;
import com.lee.module_base.base.fragment.BaseLazyVMFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 排名页的TAB布局Fragment
 */
public class RankTabsFragment2 extends BaseLazyVMFragment<RankViewModel, FragmentRanksBinding> {


    private void loadTabs() {
        List<String> tabs = new ArrayList<>();
        tabs.add(getString(2131821788));
        tabs.add(getString(2131821790));
        tabs.add(getString(2131821792));
        tabs.add(getString(2131821794));
        // Pages are listed in the same order as the titles above, so a new tab needs an entry at
        // the same position in both lists.
        List<BaseFragment> fragments = new ArrayList<>();
        fragments.add(RankRoomFragment.newInstance(0, 16));
        fragments.add(RoomRankFragment.newInstance(0, 16));
        fragments.add(RankRoomFragment.newInstance(1, 16));
        fragments.add(RoomRankFragment.newInstance(1, 16));
        binding.viewPager.setAdapter(new DressUpActivity.TabPagerAdapter(getChildFragmentManager(), tabs, fragments));
        // With four pages the farthest one is three steps away, so a limit of 4 keeps every page
        // alive while the user switches tabs.
        binding.viewPager.setOffscreenPageLimit(4);
        binding.tabLayout.setSelectedTabIndicator(0);
        // This is called after the adapter is set, so the tabs are created from that adapter's
        // pages.
        binding.tabLayout.setupWithViewPager(binding.viewPager);
    }


    public static RankTabsFragment2 newInstance() {
        Bundle args = new Bundle();
        RankTabsFragment2 fragment = new RankTabsFragment2();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected void onFragmentFirstVisible() {
        // The tabs and their child pages are created only here, so nothing is built until the user
        // first sees this fragment.
        loadTabs();
    }

    @Override
    protected void onFragmentVisibleChange(boolean b) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_ranks;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void processLogic() {

    }
}
