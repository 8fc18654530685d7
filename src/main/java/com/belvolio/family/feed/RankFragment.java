/*
 * Shows a two-tab ranking page whose labels depend on the period and rank type passed as
 * arguments. processLogic reads the arguments first, then sets the labels, the tab clicks and a
 * page-change listener. The pager's two child fragments are created only when the fragment first
 * becomes visible. Tab clicks and page swipes both go through selectTab, which moves the pager and
 * restyles the two labels and the header background so they stay in step.
 */
package com.belvolio.family.feed;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.torvilin.TorviLinFragment;

import com.belvolio.databinding.FragmentRank2Binding;
import com.belvolio.viewmodel.RankViewModel;
import com.lee.module_base.R;
import com.lee.module_base.base.fragment.BaseLazyVMFragment;

import java.util.ArrayList;
import java.util.List;

/*
 * RANKING list content fragment
 */
public class RankFragment extends BaseLazyVMFragment<RankViewModel, FragmentRank2Binding> {

    //period：week or day
    private int periodType;
    /**
     * These defaults hold only when there are no arguments; factory always writes all four keys,
     * and loadArguments reads them over these values.
     */
    private int rankType = 1;
    //房间ID
    private long roomId = 0;
    private int fromWhere = -1;


    /**
     * type becomes periodType and sort becomes rankType, and both child pages later receive the
     * same four values.
     */
    public static RankFragment factory(int type, int sort, long id, int fromWhere) {
        RankFragment fragment = new RankFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("periodType", type);
        bundle.putInt("rankType", sort);
        bundle.putLong("roomId", id);
        bundle.putInt("fromWhere", fromWhere);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return com.belvolio.R.layout.fragment_rank_2;
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
    }

    @Override
    protected void initData() {

    }

    private void selectTab(int index) {
        // Index 0 selects page 0 and highlights secondText; any other index selects page 1 and
        // highlights firstText, so only 0 and 1 have distinct effects.
        if (index == 0) {
            binding.viewPager.setCurrentItem(0);
            binding.secondText.setTextColor(getResources().getColor(com.belvolio.R.color.CE70093));
            binding.firstText.setTextColor(getResources().getColor(com.belvolio.R.color.white));
            binding.layout.setBackgroundResource(com.belvolio.R.drawable.bg_yellow_left);
        } else {
            binding.viewPager.setCurrentItem(1);
            binding.secondText.setTextColor(getResources().getColor(com.belvolio.R.color.white));
            binding.firstText.setTextColor(getResources().getColor(com.belvolio.R.color.CE70093));
            binding.layout.setBackgroundResource(com.belvolio.R.drawable.bg_yellow_right);
        }
    }

    private void initView() {
        //period：week or day
        if (periodType == 0) {
            if (rankType == 1) {
                binding.secondText.setText(getString(R.string.rank_day));
            } else if (rankType == 2) {
                binding.secondText.setText(getString(R.string.rank_day));
            }
            binding.firstText.setText(getString(com.belvolio.R.string.rank_activity));
        } else {
            if (rankType == 1) {
                binding.secondText.setText(getString(R.string.rank_week));
            } else if (rankType == 2) {
                binding.secondText.setText(getString(R.string.rank_week));
            }
            binding.firstText.setText(getString(com.belvolio.R.string.rank_family));
        }
        binding.secondText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTab(0);
            }
        });
        binding.firstText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTab(1);
            }
        });

        // Swipes also go through selectTab, so the labels and background follow the pager.
        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    /**
     * Pages are built only on first visibility. Page 0 is TorviLinFragment and page 1 is
     * RankKingFragment, matching the selectTab indices.
     */
    @Override
    protected void onFragmentFirstVisible() {
        // The pages are built from the fields that loadArguments set, and the list is captured by
        // the adapter below.
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(TorviLinFragment.Factory.create(periodType, rankType, roomId, fromWhere));
        fragments.add(RankKingFragment.newInstance(periodType, rankType, roomId, fromWhere));
        // Uses the child fragment manager so the pages belong to this fragment.
        binding.viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }
        });
    }

    @Override
    protected void processLogic() {
        // Arguments are read before initView because the labels depend on periodType and rankType.
        loadArguments();
        initView();

    }

    private void loadArguments() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            periodType = bundle.getInt("periodType");
            roomId = bundle.getLong("roomId");
            rankType = bundle.getInt("rankType");
            periodType = bundle.getInt("periodType");
            fromWhere = bundle.getInt("fromWhere");
        }
    }

}
