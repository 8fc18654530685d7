/*
 * Shows four tabbed gashapon pages, each built from the GashaponInfoBean.DataBean passed in the
 * intent under "data". initData reads that extra, then initViews finds the toolbar, pager and tab
 * strip before setupTabs uses them. The pendant and badge fragments each appear twice, with the
 * boolean choosing the page, and the strip background follows the selected position.
 */
package com.belvolio.user.activity;

import android.os.Bundle;

import com.belvolio.R;
import com.belvolio.dressup.fragment.GashaponBadgeFragment;
import com.belvolio.dressup.fragment.GashaponPendantFragment;
import com.google.android.material.tabs.TabLayout;
import com.lee.module_base.api.bean.user.GashaponInfoBean;
import com.lee.module_base.base.activity.BaseActivity;
import com.lee.module_base.base.config.Constant;
import com.lee.module_base.base.custom.BaseToolBar;
import com.lee.module_base.base.fragment.BaseFragment;
import com.lee.module_base.view.RtlViewPager;

import java.util.ArrayList;
import java.util.List;

public class JackPotActivity extends BaseActivity {
    private BaseToolBar toolBar;
    private TabLayout tabLayout;
    private RtlViewPager viewPager;
    /**
     * Null if the intent has no "data" extra; it is passed to every page as it is.
     */
    private GashaponInfoBean.DataBean gashaponData;

    private void initViews() {
        toolBar = findViewById(R.id.tool_bar);
        toolBar.setTitle(2131821110);
        viewPager = findViewById(R.id.view_pager);
        tabLayout = findViewById(R.id.tab_layout);
    }


    private void setupTabs() {
        //初始化
        List<BaseFragment> fragmentList = new ArrayList<>();
        fragmentList.add(GashaponPendantFragment.newInstance(true, gashaponData));
        fragmentList.add(GashaponBadgeFragment.newInstance(true, gashaponData));
        fragmentList.add(GashaponBadgeFragment.newInstance(false, gashaponData));
        // The titles below must keep this order, since tab i labels page i.
        fragmentList.add(GashaponPendantFragment.newInstance(false, gashaponData));

        //标题
        List<String> titles = new ArrayList<>();
        titles.add(getString(2131821002));
        titles.add(getString(2131820778));
        titles.add(getString(2131821358));
        titles.add(getString(2131820870));
        DressUpActivity.TabPagerAdapter adapter = new DressUpActivity.TabPagerAdapter(getSupportFragmentManager(), titles,fragmentList);
        viewPager.setAdapter(adapter);
        // A limit of 4 covers the largest distance between any two of the four pages, so every
        // page stays alive once it is created.
        viewPager.setOffscreenPageLimit(4);
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setSelectedTabIndicator(0);
        // No direct updateTabBackground call follows, so the strip keeps its layout background
        // until the first change of selection.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                updateTabBackground(tab,true);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                updateTabBackground(tab,false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }


    @Override
    public int getLayoutId() {

        setStatusBarStyle(Constant.BarStyle.TRAN_WHITE);
        return 2131492931;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        gashaponData = (GashaponInfoBean.DataBean) getIntent().getSerializableExtra("data");
        initViews();
        setupTabs();
    }

    /**
     * Four positions map to four drawables of their own, separate from the dress-up screens. Any
     * other position leaves the background as it is.
     */
    private void updateTabBackground(TabLayout.Tab tab, boolean isSelected) {
        int selectedTabPosition = tabLayout.getSelectedTabPosition();
        switch (selectedTabPosition) {
            case 0:
                tabLayout.setBackgroundResource(2131230929);
                break;
            case 1:
                tabLayout.setBackgroundResource(2131230930);
                break;
            case 2:
                tabLayout.setBackgroundResource(2131230931);
                break;
            case 3:
                tabLayout.setBackgroundResource(2131230932);
                break;
        }


    }
}
