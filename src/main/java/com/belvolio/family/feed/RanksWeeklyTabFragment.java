/*
 * Hosts four rank tabs in a ViewPager: RichDailyRankFragment and RichDailyKingFragment, each at
 * periodType 0 and 1, all with rankType 2. setupTabs runs from onFragmentFirstVisible, builds the
 * titles and the pages in matching order, and binds the tab layout to the pager.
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

public class RanksWeeklyTabFragment extends BaseLazyVMFragment<RankViewModel, FragmentRanksBinding> {
    private void setupTabs(){
        List<String> titles = new ArrayList<>();
        // Each title pairs with the page at the same index in fragmentList, so adding or
        // reordering one list means changing the other.
        titles.add(getString(2131821768));
        titles.add(getString(2131821770));
        titles.add(getString(2131821772));
        titles.add(getString(R.string.text_guardian_rank));

        List<BaseFragment> fragmentList = new ArrayList<>();
        // Pages 0 and 1 use periodType 0, and pages 2 and 3 use periodType 1.
        fragmentList.add(RichDailyRankFragment.newInstance(0,2));
        fragmentList.add(RichDailyKingFragment.newInstance(0,2));
        fragmentList.add(RichDailyRankFragment.newInstance(1,2));
        fragmentList.add(RichDailyKingFragment.newInstance(1,2));

        binding.viewPager.setAdapter(new DressUpActivity.TabPagerAdapter(getChildFragmentManager(), titles, fragmentList));
        // With four pages, a limit of 4 keeps every page alive once it is created, so switching
        // tabs does not reload it.
        binding.viewPager.setOffscreenPageLimit(4);
        binding.tabLayout.setSelectedTabIndicator(0);
        binding.tabLayout.setupWithViewPager(binding.viewPager);
    }

    /**
     * The arguments Bundle stays empty; this class reads nothing from it.
     */
    public static RanksWeeklyTabFragment newInstance() {

        Bundle args = new Bundle();

        RanksWeeklyTabFragment fragment = new RanksWeeklyTabFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onFragmentFirstVisible() {
        setupTabs();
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
