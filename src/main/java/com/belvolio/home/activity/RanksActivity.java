/*
 * Shows four ranking pages in a pager, with a MagicIndicator tab strip above them. initData reads
 * "rankType" from the intent, then runs initViews, initIndicator and initPager in that order. The
 * order matters: initIndicator and initPager both use the viewPager and tabIndicator fields that
 * initViews looks up. Tabs and pages are paired purely by index, so title i, page i and the click
 * target i must stay in the same order when entries are added or moved.
 */
package com.belvolio.home.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvolio.family.feed.RankTabsFragment;
import com.belvolio.family.feed.RankTabsFragment2;
import com.belvolio.family.feed.RanksDailyTabFragment;
import com.belvolio.family.feed.RanksWeeklyTabFragment;
import com.lee.module_base.R;
import com.lee.module_base.base.activity.BaseActivity;
import com.lee.module_base.base.adapter.CommonFragmentPagerAdapter;
import com.lee.module_base.base.fragment.BaseFragment;
import com.lee.module_base.utils.AppUtils;
import com.lee.module_base.utils.StatusBarUtils;
import com.lee.module_base.view.RtlViewPager;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

public class RanksActivity extends BaseActivity {

    private ImageView backButton;
    private TextView titleView;
    private ImageView ruleButton;

    private MagicIndicator tabIndicator;
    private RtlViewPager viewPager;

    /**
     * Values 1 to 4 select pager pages 0 to 3 in initPager. Any other value leaves the pager on
     * its default page.
     */
    private int rankType = 1;

    /**
     * Builds the tab strip from four localized titles. The tab at index i moves the pager to item
     * i, and the helper binding keeps the highlighted tab in step with swipes.
     */
    private void initIndicator() {
        List<String> titles = new ArrayList<>();
        titles.add(getString(R.string.rank_type_week));
        titles.add(getString(R.string.rank_type_day));
        titles.add(getString(R.string.rank_type_room));
        titles.add(getString(R.string.rank_copper_room));

        CommonNavigator navigator = new CommonNavigator(this);
        // In adjust mode the tab titles share the strip's width instead of scrolling.
        navigator.setAdjustMode(true);
        navigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // titles is always the four-item local list here, so this returns 4.
                return titles == null ? 0 : titles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // Each tab inflates a small layout holding an icon and a centered title. The icon
                // is the only visual cue for which tab is selected.
                CommonPagerTitleView commonPagerTitleView = new CommonPagerTitleView(context);
                commonPagerTitleView.setContentView(R.layout.tab_my_gift_wall_layout);
                ImageView icon = commonPagerTitleView.findViewById(R.id.iv_icon);
                TextView tvTitle = commonPagerTitleView.findViewById(R.id.tv_title);
                icon.setImageResource(R.drawable.tabs_selector);
                tvTitle.setText(titles.get(index));
                tvTitle.setGravity(Gravity.CENTER);

                // The selected tab shows tabs_selector2 and every other tab shows tabs_selector.
                // onLeave and onEnter ignore scroll progress, so the icon switches only when a
                // selection completes.
                commonPagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
                    @Override
                    public void onDeselected(int index, int totalCount) {
                        icon.setImageResource(R.drawable.tabs_selector);
                    }

                    @Override
                    public void onLeave(int i, int i1, float v, boolean b) {

                    }

                    @Override
                    public void onSelected(int index, int totalCount) {
                        icon.setImageResource(R.drawable.tabs_selector2);
                    }

                    @Override
                    public void onEnter(int i, int i1, float v, boolean b) {

                    }
                });
                commonPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        viewPager.setCurrentItem(index);
                    }
                });
                return commonPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // Returning null means no underline indicator is drawn, so selection is shown by
                // the icon swap alone.
                return null;
            }
        });

        // A limit of 4 pages on each side keeps all four fragments alive, so switching tabs never
        // recreates them.
        viewPager.setOffscreenPageLimit(4);
        tabIndicator.setNavigator(navigator);
        // Binding forwards the pager's scroll and selection events to the indicator. Without it,
        // swiping would not move the highlighted tab.
        net.lucode.hackware.magicindicator.ViewPagerHelper.bind(tabIndicator, viewPager);
    }

    private void initViews() {
        backButton = findViewById(R.id.iv_back);
        titleView = findViewById(R.id.tv_title);
        ruleButton = findViewById(R.id.iv_rule);
        tabIndicator = findViewById(R.id.tab_indicator);
        viewPager = findViewById(R.id.pager);

        // The cast requires the back button's parent to give it margin layout params. The top
        // margin equal to the status bar height pushes the button below the status bar.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) backButton.getLayoutParams();
        layoutParams.topMargin = StatusBarUtils.getStatusBarHeight();
        backButton.setLayoutParams(layoutParams);

        titleView.setText(R.string.home_rank);
        backButton.setOnClickListener(view -> finish());
        // The rule text appears in a popup anchored to the tapped rule icon.
        ruleButton.setOnClickListener(view -> AppUtils.showPop(getString(R.string.rank_rule_content), view));
    }

    /**
     * Creates the four page fragments in tab order and attaches them. It then jumps to the page
     * chosen by rankType.
     */
    private void initPager() {
        List<BaseFragment> fragments = new ArrayList<>();
        fragments.add(RankTabsFragment.newInstance());
        fragments.add(RanksWeeklyTabFragment.newInstance());
        fragments.add(RanksDailyTabFragment.newInstance());
        fragments.add(RankTabsFragment2.newInstance());

        // The titles argument is null because the MagicIndicator supplies the tab labels.
        viewPager.setAdapter(new CommonFragmentPagerAdapter<BaseFragment, String>(getSupportFragmentManager(), fragments, null) {
            @Override
            public long getItemId(int position) {
                // Each fragment instance's hashCode serves as its item id, so the id stays stable
                // for that instance.
                return fragments.get(position).hashCode();
            }
        });

        // For example, start(context, 3) stores rankType 3, which selects item 2, the third tab.
        if (rankType == 1) {
            viewPager.setCurrentItem(0);

        } else if (rankType == 2) {
            viewPager.setCurrentItem(1);

        } else if (rankType == 3) {
            viewPager.setCurrentItem(2);

        } else if (rankType == 4) {
            viewPager.setCurrentItem(3);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_ranks;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // A missing extra falls back to 1, which opens the first page.
        rankType = getIntent().getIntExtra("rankType", 1);
        initViews();
        initIndicator();
        initPager();
    }

    /**
     * Launches the screen and passes the page to open as "rankType", read by initData.
     */
    public static void start(Context context, int rankType) {
        Intent intent = new Intent(context, RanksActivity.class);
        intent.putExtra("rankType", rankType);
        context.startActivity(intent);
    }
}
