/*
 * Shows two family ranking pages, day and week, in a swipeable pager under a strip of title views.
 * processLogic looks up the views first, because binding the indicator and the title click
 * handlers use the viewPager field. It then builds the indicator and finally gives the pager its
 * fragments. The title list and the fragment list each hold two entries in the same order, so
 * title i selects page i.
 */
package com.belvolio.home.activity;

import android.content.Context;
import android.graphics.Color;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.belvolio.family.feed.FamilyRankFragment;
import com.belvolio.viewmodel.FamilyViewModel;
import com.belvolio.home.view.ScaleTransitionPagerTitleView;
import com.lee.module_base.R;
import com.lee.module_base.base.activity.BaseMVVMActivity;

import java.util.ArrayList;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

public class FamilyRankActivity extends BaseMVVMActivity<FamilyViewModel> {
    private MagicIndicator indicator;
    @Override
    public int getLayoutId() {
        return 2131492920;
    }


    @Override
    protected void processLogic() {
        initViews();
        initIndicator();
        initPager();
    }
    private ViewPager viewPager;
    private void initIndicator() {
        ArrayList<String> titles = new ArrayList<>();
        titles.add(getString(R.string.rank_day));
        titles.add(getString(R.string.rank_week));
        CommonNavigator navigator = new CommonNavigator(this);
        navigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.size();
            }


            @Override
            public IPagerIndicator getIndicator(Context context) {
                // No indicator line is supplied, so only the title views mark the selected page.
                return null;
            }


            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ScaleTransitionPagerTitleView titleView = new ScaleTransitionPagerTitleView(context);
                // Unselected titles are drawn in translucent white and the selected one in opaque
                // white.
                titleView.setNormalColor(Color.parseColor("#99ffffff"));
                titleView.setSelectedColor(Color.parseColor("#ffffff"));
                titleView.setTextSize(24);
                titleView.setText(titles.get(index));
                // A tap moves the pager to that title's index.
                titleView.setOnClickListener(view -> viewPager.setCurrentItem(index));
                return titleView;
            }
        });
        indicator.setNavigator(navigator);
        // The binding forwards the pager's scroll and selection events to the indicator, which is
        // why viewPager must already be set here.
        net.lucode.hackware.magicindicator.ViewPagerHelper.bind(indicator, viewPager);
    }


    private void initViews() {
        viewPager = findViewById(com.belvolio.R.id.viewPager);
        indicator = findViewById(com.belvolio.R.id.magicIndicator);
        findViewById(com.belvolio.R.id.back).setOnClickListener(view -> finish());
    }


    private void initPager() {
        ArrayList<Fragment> fragments = new ArrayList<>();
        // The first argument follows the tab order, 0 for day and 1 for week; both pages pass the
        // same second argument.
        fragments.add(FamilyRankFragment.newInstance(0, 5));
        fragments.add(FamilyRankFragment.newInstance(1, 5));
        // The fragments are created up front, and getItem returns the instances held in the list.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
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
}
