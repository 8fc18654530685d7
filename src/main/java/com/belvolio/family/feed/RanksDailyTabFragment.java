/*
 * Hosts four rank tabs in a ViewPager: CpRankFragment and RichRankFragment, each at periodType 0
 * and 1, all with rankType 17. setupTabs runs from onFragmentFirstVisible rather than
 * processLogic, builds the titles and the pages in matching order, and binds the tab layout to the
 * pager.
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

public class RanksDailyTabFragment extends BaseLazyVMFragment<RankViewModel, FragmentRanksBinding> {

    private void setupTabs(){
        List<String> titles = new ArrayList<>();
        titles.add(getString(R.string.text_intimacy_list));
        titles.add(getString(R.string.rich_ranking));
        titles.add(getString(R.string.king_ranking));
        titles.add(getString(R.string.text_guardian_rank));

        List<BaseFragment> fragmentList = new ArrayList<>();
        // Pages pair with titles by index: the periodType 0 pages are tabs 0 and 1, and the
        // periodType 1 pages are tabs 2 and 3.
        fragmentList.add(CpRankFragment.newInstance(0, 17));
        fragmentList.add(RichRankFragment.newInstance(0, 17));
        fragmentList.add(CpRankFragment.newInstance(1, 17));
        fragmentList.add(RichRankFragment.newInstance(1,17));

        binding.viewPager.setAdapter(new DressUpActivity.TabPagerAdapter(getChildFragmentManager(), titles, fragmentList));
        // With four pages, a limit of 4 covers the other three from any tab, so switching tabs
        // keeps each child page and its loaded rank.
        binding.viewPager.setOffscreenPageLimit(4);
        binding.tabLayout.setSelectedTabIndicator(0);
        binding.tabLayout.setupWithViewPager(binding.viewPager);
    }

    /**
     * The arguments Bundle stays empty; this class reads nothing from it.
     */
    public static RanksDailyTabFragment newInstance() {

        Bundle args = new Bundle();

        RanksDailyTabFragment fragment = new RanksDailyTabFragment();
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
