/*
 * Shows a family's member rankings as two swipeable tabs, day and week, with a tab strip of titles
 * above them. The family comes in through the argument bundle from newInstance and is read back in
 * initData, which processLogic runs. FamilyActivity may later replace it through updateFamily. The
 * pager and its tab strip are built lazily in onFirstVisible, so each ranking page gets whatever
 * family the field holds when the fragment is first shown.
 */
package com.belvolio.family.feed;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.belvolio.databinding.FragmentFamilyRankListBinding;
import com.belvolio.viewmodel.FamilyViewModel;
import com.belvolio.home.activity.FamilyActivity;
import com.belvolio.home.view.ScaleTransitionPagerTitleView;
import com.lee.module_base.R;
import com.lee.module_base.api.bean.family.FamilyBean;
import com.lee.module_base.base.adapter.CommonFragmentPagerAdapter;
import com.lee.module_base.base.fragment.BaseLazyFragment2;

import java.util.ArrayList;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

public class FamilyRankListFragment extends BaseLazyFragment2<FamilyViewModel, FragmentFamilyRankListBinding> implements FamilyActivity.FamilyInfoListener {


    private FamilyBean family;

    /**
     * Stores the family under the key data, the same key initData reads it back from;
     * putSerializable requires FamilyBean to be Serializable.
     */
    public static FamilyRankListFragment newInstance(FamilyBean family) {

        Bundle args = new Bundle();
        args.putSerializable("data", family);
        FamilyRankListFragment fragment = new FamilyRankListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initData() {
        Bundle args = getArguments();
        // Without arguments the family stays null, and initTabs then hands null to both ranking
        // pages.
        if (args != null) {
            family = (FamilyBean) args.getSerializable("data");
        }
    }

    @Override
    protected void onVisibleChange(boolean isVisible) {
    }

    @Override
    protected void onFirstVisible() {
        initTabs();
    }

    @Override
    protected void processLogic() {
        initData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_family_rank_list;
    }

    /**
     * Only replaces the field; pages that initTabs has already built are not recreated or updated
     * here.
     */
    @Override
    public void updateFamily(FamilyBean familyBean) {
        this.family = familyBean;
    }

    private void initTabs() {
        ArrayList<Fragment> fragments = new ArrayList<>();
        // Index 0 is the day page and index 1 the week page, the same order as the titles below,
        // so each title labels the matching page.
        fragments.add(FamilyMemberRankFragment.newInstance(0,6,family));
        fragments.add(FamilyMemberRankFragment.newInstance(1,6,family));

        ArrayList<String> titles = new ArrayList<>();
        titles.add(getString(R.string.rank_day));
        titles.add(getString(R.string.rank_week));
        CommonFragmentPagerAdapter adapter = new CommonFragmentPagerAdapter(getChildFragmentManager(),fragments,titles);
        binding.vpPage.setAdapter(adapter);
        // With only two pages, a limit of 1 keeps the page next to the current one alive, so both
        // rankings stay loaded while switching.
        binding.vpPage.setOffscreenPageLimit(1);

        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles == null ? 0 : titles.size();
            }

            @Override
            public net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView getTitleView(Context context, int index) {
                ScaleTransitionPagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);
                simplePagerTitleView.setNormalColor(Color.parseColor("#99ffffff"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#ffffff"));
                simplePagerTitleView.setText(titles.get(index));
                simplePagerTitleView.setTextSize(24);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A tapped title moves the pager to its own index, and the bound indicator
                        // then follows the pager.
                        binding.vpPage.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // Returning null means no indicator line is drawn, so the selected tab is shown
                // only by its title's selected colour.
                return null;
            }
        });
        binding.indicator.setNavigator(commonNavigator);
        // Binding keeps the strip and the pager in step, so swipes update the selected title and
        // taps on titles move the pages.
        net.lucode.hackware.magicindicator.ViewPagerHelper.bind(binding.indicator, binding.vpPage);
    }
}
