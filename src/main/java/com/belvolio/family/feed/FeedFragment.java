/*
 * Builds the feed screen: a collapsing app bar with a rotating rank ticker, above a two-page
 * ViewPager holding a room list page and a discover page switched by a tab row. initData must
 * create the rank presenter and both child fragments before initView, because the pager adapter
 * reads the fragments list and initView ends with loadAppRank, whose result reaches setRanking and
 * starts the ticker timer. The list/grid mode toggle is saved through UserManager and broadcast as
 * a Flag event on EventBus. The paused flag and the DatingPlaneView follow resume, stop and hidden
 * changes together.
 */
package com.belvolio.family.feed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.belvolio.dialog.RandomRoomDialog;
import com.belvolio.dialog.RoomUserListSheet;
import com.belvolio.rank.presenter.AppRankPresenter;
import com.belvolio.j.room.Flag;
import com.belvolio.j.view.RankingView;
import com.belvolio.home.activity.OnlineActivity;
import com.belvolio.home.activity.RanksActivity;
import com.belvolio.home.activity.SearchActivity;
import com.belvolio.home.view.AppBarStateListener;
import com.belvolio.home.view.RankItemView;
import com.belvolio.home.view.RoomCreateDialog;
import com.belvolio.home.view.ScaleTransitionPagerTitleView;
import com.belvolio.widget.DatingPlaneView;
import com.google.android.material.appbar.AppBarLayout;
import com.lee.module_base.R;
import com.lee.module_base.api.bean.room.AppRankBean;
import com.lee.module_base.api.bean.room.RankBean;
import com.lee.module_base.base.fragment.BaseFragment;
import com.lee.module_base.base.manager.UserManager;
import com.lee.module_base.utils.RxTimer;
import com.lee.module_base.utils.RxViewUtils;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import org.greenrobot.eventbus.EventBus;

/**
 * Feed 页面
 */
public class FeedFragment extends BaseFragment implements RankingView {
    /**
     * Child pages in tab order: index 0 is the room list and index 1 the discover page, matching
     * the two titles added in initIndicator.
     */
    private List<BaseFragment> fragments = new ArrayList<>();
    private ViewSwitcher rankSwitcher;
    private ViewPager viewPager;
    private DatingPlaneView datingPlaneView;
    private AppBarLayout appBarLayout;
    private TextView titleView;
    /**
     * Which ranking the ticker last showed, 0 for riches and 1 for charm. The ticker click reads
     * it to choose the RanksActivity page.
     */
    private int rankIndex;
    private RxTimer rankTimer;
    private AppRankPresenter feedPresenter;
    /**
     * True selects the linear room list layout in RoomListFragment2, which reads the same
     * UserManager setting. The mode icon flips it.
     */
    private boolean feedRoomListModel;
    private ImageView modeIcon;
    /**
     * Set while the fragment is stopped or hidden. Timer ticks that arrive meanwhile are skipped
     * instead of changing the ticker.
     */
    private boolean paused = false;
    /**
     * Points at the label inside whichever switcher child showRank last filled, so the app bar
     * listener hides or shows the label actually on screen.
     */
    private TextView rankTypeView;
    private View helpView;
    private View companyView;
    private TextView subtitleView;

    /**
     * Mirrors the app bar state so that showRank, which fills a freshly swapped-in view, can give
     * its label the right visibility.
     */
    private int headerState = HEADER_EXPANDED;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_feed;
    }

    private void initView() {
        viewPager = rootView.findViewById(R.id.viewPager);
        rankSwitcher = rootView.findViewById(R.id.rankSwitcher);
        datingPlaneView = rootView.findViewById(R.id.datingPlaneView);
        appBarLayout = rootView.findViewById(R.id.appBarLayout);
        titleView = rootView.findViewById(R.id.titleView);
        subtitleView = rootView.findViewById(R.id.subtitleView);
        helpView = rootView.findViewById(R.id.helpView);
        companyView = rootView.findViewById(R.id.companyView);
        // The plane animation starts paused and only runs once onResume calls resume.
        datingPlaneView.pause();
        // The ViewSwitcher gets its two children from this factory, each inflated from the rank
        // item layout and filled in turn by showRank.
        rankSwitcher.setFactory(new ViewSwitcher.ViewFactory() {
            @Override
            public View makeView() {
                return FeedFragment.this.getLayoutInflater().inflate(R.layout.rank_view_item, rankSwitcher, false);
            }
        });

        appBarLayout.addOnOffsetChangedListener(new AppBarStateListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                // Only the expanded and collapsed states change visibility; any other state leaves
                // the views as they were.
                if (state == State.EXPANDED) {
                    titleView.setVisibility(View.VISIBLE);
                    subtitleView.setVisibility(View.VISIBLE);
                    if (rankTypeView != null) {
                        rankTypeView.setVisibility(View.VISIBLE);
                    }
                    headerState = HEADER_EXPANDED;
                } else if (state == State.COLLAPSED) {
                    titleView.setVisibility(View.GONE);
                    subtitleView.setVisibility(View.GONE);
                    if (rankTypeView != null) {
                        rankTypeView.setVisibility(View.GONE);
                    }
                    headerState = HEADER_COLLAPSED;
                }
            }
        });
        rankSwitcher.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens RanksActivity with 1 while the riches ranking is showing and with 2 while
                // the charm ranking is showing.
                if (rankIndex == 0) {
                    RanksActivity.start(getActivity(), 1);
                } else {
                    RanksActivity.start(getActivity(), 2);
                }
            }
        });
        // The adapter serves the list filled in initData, so the fragments must be added before
        // this adapter is set.
        viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }
        });
        initIndicator();
        rootView.findViewById(R.id.createRoomView).setOnClickListener(v -> {
            if (getContext() != null) {
                new RoomCreateDialog(getContext()).show();
            }
        });
        RxViewUtils.setOnClickListeners(rootView.findViewById(R.id.searchView), v -> {
            if (getContext() != null) {
                SearchActivity.Launcher.launch(getContext(), 0);
            }
        });
        modeIcon = rootView.findViewById(R.id.modeIcon);
        updateModeIcon();
        RxViewUtils.setOnClickListeners(modeIcon, view -> {
            if (getContext() != null) {
                // The new mode is posted, drawn on the icon and then saved. RoomListFragment2
                // receives the Flag and rebuilds its adapter in the matching layout.
                feedRoomListModel = !feedRoomListModel;
                EventBus.getDefault().post(new Flag(feedRoomListModel));
                updateModeIcon();
                UserManager.getInstance().setFeedRoomListModel(feedRoomListModel);
            }
        });
        RxViewUtils.setOnClickListeners(helpView, new Consumer<View>() {
            @Override
            public void accept(View view) throws Exception {
              new RandomRoomDialog(getActivity()).show();
            }
        });
        companyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new RoomUserListSheet().show(getActivity().getSupportFragmentManager(), "company");
            }
        });
        rootView.findViewById(R.id.onlineView).setOnClickListener(v -> OnlineActivity.Companion.start(getActivity()));
        // Starts the rank request; the answer comes back through setRanking.
        feedPresenter.loadAppRank();
    }

    public static FeedFragment newInstance() {
        Bundle args = new Bundle();
        FeedFragment fragment = new FeedFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initData() {
        // Created before initView, which calls loadAppRank on it at its end.
        feedPresenter = new AppRankPresenter(this);
        feedRoomListModel = UserManager.getInstance().isFeedRoomListModel();
        fragments.add(RoomListFragment2.newInstance());
        fragments.add(DiscoverFragment.newInstance());
        initView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (datingPlaneView != null) {
            datingPlaneView.release();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the ticker together with the view, since its action writes into the switcher's
        // views.
        if (rankTimer != null) {
            rankTimer.cancel();
        }
    }

    @Override
    public void error(int code) {

    }

    @Override
    public void showToast(String message) {

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding or showing the fragment pauses or resumes both the plane animation and, through
        // the paused flag, the rank ticker.
        if (hidden) {
            paused = true;
            datingPlaneView.pause();
        } else {
            paused = false;
            datingPlaneView.resume();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        paused = false;
        datingPlaneView.resume();
    }

    @Override
    public void onStop() {
        super.onStop();
        paused = true;
        datingPlaneView.pause();
    }

    @Override
    public void setRanking(AppRankBean bean) {
        final List<RankBean.RanksBean> charmWeek = bean.getCharmWeek();
        final List<RankBean.RanksBean> charmDay = bean.getCharmDay();
        final List<RankBean.RanksBean> richesDay = bean.getRichesDay();
        final List<RankBean.RanksBean> richesWeek = bean.getRichesWeek();
        // Any earlier timer is cancelled first, so a repeated rank result does not leave two
        // timers swapping the same switcher.
        if (rankTimer != null) {
            rankTimer.cancel();
        }
        // alternate between the riches and the charm ranking every 6 seconds
        rankTimer = new RxTimer();
        rankTimer.interval(0, 6 * 1000, new RxTimer.RxAction() {
            @Override
            public void action(long number) {
                // The tick number keeps counting while paused, so after a pause its parity decides
                // which ranking comes next: even shows riches, odd shows charm.
                if (!paused) {
                    if (number % 2 == 0) {
                        rankIndex = 0;
                        // The day list is used unless it is null, in which case the week list is
                        // used; an empty day list is still shown as it is.
                        showRank(richesDay != null ? richesDay : richesWeek, 0);
                    } else {
                        rankIndex = 1;
                        showRank(charmDay != null ? charmDay : charmWeek, 1);
                    }
                }
            }
        });
    }

    private void initIndicator() {
        MagicIndicator mi_indicator = rootView.findViewById(R.id.mi_indicator);
        final List<String> titles = new ArrayList<>();
        titles.add(getString(R.string.feed_tab_title_room));
        titles.add(getString(R.string.feed_tab_title_discover));
        CommonNavigator cn = new CommonNavigator(getContext());
        cn.setAdapter(new net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Two tabs in the same order as the fragments list, so tab index and page index
                // agree.
                return titles == null ? 0 : titles.size();
            }

            @Override
            public net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView getTitleView(Context context, int index) {
                ScaleTransitionPagerTitleView scaleTransitionPagerTitleView = new ScaleTransitionPagerTitleView(context);
                // Normal and selected colours are set the same, so colour does not mark the
                // selected tab.
                int ccc = Color.parseColor("#ffffff");
                scaleTransitionPagerTitleView.setNormalColor(ccc);
                scaleTransitionPagerTitleView.setSelectedColor(ccc);
                scaleTransitionPagerTitleView.setText(titles.get(index));
                scaleTransitionPagerTitleView.setTextSize(24);
                scaleTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A tab click moves the pager, and the bind call below also keeps the tab
                        // row in step with swipes.
                        viewPager.setCurrentItem(index);
                    }
                });
                return scaleTransitionPagerTitleView;
            }

            @Override
            public net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator getIndicator(Context context) {
                // No indicator is supplied, so the navigator draws only the titles.
                return null;
            }

        });
        mi_indicator.setNavigator(cn);
        net.lucode.hackware.magicindicator.ViewPagerHelper.bind(mi_indicator, viewPager);
    }

    private static final int HEADER_EXPANDED = 1;
    private static final int HEADER_COLLAPSED = 2;

    private void updateModeIcon() {
        // The icon shows the current mode: feed_mode_2 for the linear list and feeded_mode_1 for
        // the grid.
        if (feedRoomListModel) {
            modeIcon.setImageResource(R.mipmap.feed_mode_2);
        } else {
            modeIcon.setImageResource(R.mipmap.feeded_mode_1);
        }
    }

    public void showRank(List<RankBean.RanksBean> rankBeans, int tag) {
        // Fills the hidden child before showNext brings it in, so the visible ranking changes in
        // one swap rather than being redrawn in place.
        ConstraintLayout item = (ConstraintLayout)rankSwitcher.getNextView();
        if (item == null) return;
        RankItemView rankItem = item.findViewById(R.id.rankItem);
        // Reassigned on every call so the field tracks the label now coming on screen.
        rankTypeView = item.findViewById(R.id.rankTypeView);
        rankItem.setData(rankBeans);
        rankSwitcher.showNext();
        if (tag == 0) {
            rankTypeView.setText(R.string.rank_type_1);
            // Follows the header state, so a label swapped in while the app bar is collapsed stays
            // hidden.
            if (headerState == HEADER_EXPANDED) {
                rankTypeView.setVisibility(View.VISIBLE);
            } else {
                rankTypeView.setVisibility(View.GONE);
            }
            Drawable drawable = getResources().getDrawable(R.mipmap.rank_type_1);
            // setCompoundDrawablesRelative needs the drawable's bounds already set, so they are
            // taken from its minimum size first.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            rankTypeView.setCompoundDrawablesRelative(drawable, null, null, null);
        } else {
            rankTypeView.setText(R.string.rank_type_2);
            if (headerState == HEADER_EXPANDED) {
                rankTypeView.setVisibility(View.VISIBLE);
            } else {
                rankTypeView.setVisibility(View.GONE);
            }
            Drawable drawable = getResources().getDrawable(R.mipmap.rank_type_2);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            rankTypeView.setCompoundDrawablesRelative(drawable, null, null, null);
        }
    }
}
