/*
 * Hosts a four-tab leaderboard pager; the tabs and their child fragments are built only when the
 * fragment first becomes visible. Titles and fragments are paired by list index, and the tab strip
 * takes its labels from the pager adapter.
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
 * 排行榜
 */
public class RankTabsFragment extends BaseLazyVMFragment<RankViewModel, FragmentRanksBinding> {

    private void setupTabs() {
        // Titles and fragments must be added in the same order, since the adapter pairs them by
        // index.
        List<String> titles = new ArrayList<>();
        titles.add(getString(R.string.ranks_of_gifts));
        titles.add(getString(R.string.received_a_list));
        titles.add(getString(R.string.sent_a_list));
        titles.add(getString(R.string.title_room_rank));
        List<BaseFragment> fragments = new ArrayList<>();
        // Two fragment classes, each made once with first argument 0 and once with 1.
        fragments.add(RichDailyRankFragment.newInstance(0, 1));
        fragments.add(RichDailyKingFragment.newInstance(0, 1));
        fragments.add(RichDailyRankFragment.newInstance(1, 1));
        fragments.add(RichDailyKingFragment.newInstance(1, 1));

        binding.viewPager.setAdapter(new DressUpActivity.TabPagerAdapter(getChildFragmentManager(), titles, fragments));
        // With four pages and a limit of 4, every tab's fragment stays alive while the user
        // switches tabs.
        binding.viewPager.setOffscreenPageLimit(4);
        binding.tabLayout.setSelectedTabIndicator(0);
        // Creates one tab per page and keeps tab and page selection in step.
        binding.tabLayout.setupWithViewPager(binding.viewPager);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_ranks;
    }

    @Override
    protected void onFragmentFirstVisible() {
        // The tabs are set up here instead of in processLogic, so the pager and its child
        // fragments are only created once the fragment is first shown.
        setupTabs();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {

    }

    @Override
    protected void processLogic() {

    }

    public static RankTabsFragment newInstance() {

        Bundle args = new Bundle();

        RankTabsFragment fragment = new RankTabsFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
