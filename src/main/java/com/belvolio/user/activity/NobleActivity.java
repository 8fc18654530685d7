/*
 * Shows the noble tiers as tabbed pages with a header giving the signed-in user's noble status.
 * processLogic runs setupViews, then setupPager, then loadNobleData. The level list comes from
 * NobleManager's cache, or from its LiveData after a request when the cache is null. Once the list
 * is available, observeUser subscribes to the user LiveData and updateNobleInfo fills in the
 * header. In parallel, UserManager's noble-level LiveData selects the starting tab and stores the
 * level in nobleLevel, which updateNobleInfo then reads for the days text.
 */
package com.belvolio.user.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.viewpager.widget.ViewPager;

import com.belvolio.R;
import com.belvolio.cache.NobleManager;
import com.belvolio.databinding.ActivityNobleBinding;
import com.belvolio.home.activity.WebViewActivity;
import com.belvolio.dressup.fragment.NobleLevelFourFragment;
import com.belvolio.dressup.fragment.NobleLevelOneFragment;
import com.belvolio.dressup.fragment.NobleLevelThreeFragment;
import com.belvolio.dressup.fragment.NobleLevelTwoFragment;
import com.belvolio.dressup.fragment.NoblePrivilegeFragment4;
import com.belvolio.dressup.fragment.NoblePrivilegeFragment5;
import com.belvolio.dressup.fragment.NoblePrivilegeFragment6;
import com.belvolio.user.view.TipDialog;
import com.belvolio.user.viewmodel.NoblePowerViewModel;
import com.belvolio.util.NobleResources;
import com.lee.module_base.api.bean.login.UserBean;
import com.lee.module_base.api.bean.user.NobelLevelBean;
import com.lee.module_base.api.bean.user.NobleUserBean;
import com.lee.module_base.base.activity.BaseVMActivity;
import com.lee.module_base.base.fragment.BaseFragment;
import com.lee.module_base.base.manager.UserManager;
import com.lee.module_base.base.request.manager.UrlManager;
import com.lee.module_base.utils.DateTimeUtils;
import com.lee.module_base.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 贵族
 */
public class NobleActivity extends BaseVMActivity<NoblePowerViewModel, ActivityNobleBinding> {

    /**
     * Read once in initData from NobleManager. A null value makes loadNobleData request the levels
     * and wait for them on the LiveData.
     */
    private List<NobelLevelBean> nobleLevels;
    /**
     * Stays 0 until UserManager's noble-level LiveData delivers a value. updateNobleInfo shows 0
     * days while it is 0.
     */
    private int nobleLevel = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_noble;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        nobleLevels = NobleManager.getInstance().getNobelLevels();
    }

    private void setupViews(){
        binding.toolBar.setTitle(2131821684);

        // The back image opens a web page with a title resource and the URL stored under the
        // "rule_nobility_index" key.
        binding.imageBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String title = getString(2131821688);
                String url = UrlManager.getUrl("rule_nobility_index");
                WebViewActivity.startWithTitle(NobleActivity.this, title, url);
            }
        });
        binding.nameView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showNobleDialog();
            }
        });
    }

    @Override
    protected void processLogic() {
        setupViews();
        setupPager();
        loadNobleData();
    }

    /**
     * Adds seven fragments and builds the tab titles from NobleResources.levelNameIds, one title
     * per entry. TabPagerAdapter pairs the titles and fragments by index.
     */
    private void setupPager() {
        List<BaseFragment> fragments = new ArrayList<>();
        fragments.add(NobleLevelOneFragment.newInstance());
        fragments.add(NobleLevelTwoFragment.newInstance());
        fragments.add(NobleLevelThreeFragment.newInstance());
        fragments.add(NobleLevelFourFragment.newInstance());
        fragments.add(NoblePrivilegeFragment4.newInstance());
        fragments.add(NoblePrivilegeFragment5.newInstance());
        fragments.add(NoblePrivilegeFragment6.newInstance());
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < NobleResources.levelNameIds.length; i++) {
            String name = getString(NobleResources.getLevelNameId(i));
            titles.add(name);
        }
        DressUpActivity.TabPagerAdapter pagerAdapter =
                new DressUpActivity.TabPagerAdapter(getSupportFragmentManager(), titles, fragments);
        binding.viewPager.setAdapter(pagerAdapter);
        // A limit of 6 keeps the current page and six neighbours alive, which covers all seven
        // fragments, so switching tabs does not recreate them.
        binding.viewPager.setOffscreenPageLimit(6);
        binding.tabLayout.setupWithViewPager(binding.viewPager);
        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                LogUtils.i("noble", "-------> position = " + position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void loadNobleData() {
        // With no cached levels, the request is sent first and the header waits for the LiveData.
        // Otherwise the cached list is used right away.
        if (nobleLevels == null) {
            NobleManager.getInstance().requestNobelLevels();
            NobleManager.getInstance().nobelLevelsLiveData.observe(this, new Observer<List<NobelLevelBean>>() {
                @Override
                public void onChanged(List<NobelLevelBean> nobelLevelBeans) {
                    observeUser(nobelLevelBeans);
                }
            });
        } else {
            observeUser(nobleLevels);
        }

        UserManager.getInstance().loadUserNobel();
        UserManager.getInstance().nobleLevelLiveData.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                LogUtils.i("noble", "-------> 获取用户贵族等级 = " + integer);
                nobleLevel = integer;
                // Level 0 selects the first tab. Level n selects tab n-1, so level 3 opens index
                // 2.
                if (integer == 0) {
                    binding.viewPager.setCurrentItem(0);
                } else {
                    binding.viewPager.setCurrentItem(nobleLevel - 1);
                }
            }
        });

    }

    /**
     * Subscribes to the user LiveData with this level list captured, so every user update
     * re-renders the header against that same list.
     */
    private void observeUser(List<NobelLevelBean> levelBeans) {
        LogUtils.i("noble", "-------> 加载用户贵族名称 = " + levelBeans.size());
        UserManager.getInstance().userLiveData.observe(this, new Observer<UserBean>() {
            @Override
            public void onChanged(UserBean userBean) {
                updateNobleInfo(userBean, levelBeans);
            }
        });
    }

    /**
     * Returns without changing the header when the user, its noble data or the level list is
     * missing or empty.
     */
    private void updateNobleInfo(UserBean user, List<NobelLevelBean> levels) {
        if (user == null)
            return;

        NobleUserBean nobleUserBean = user.getNobleUserBean();
        if (nobleUserBean == null || levels == null || levels.size() <= 0)
            return;

        int nobeType = nobleUserBean.getNobleType();
        // Top-level branch. It reads levels and names at nobeType-1,
        // so nobeType must be at least 1 here. With 4 levels and type 4, it uses levels.get(3)
        // and names[3], and the bar is full because max equals progress.
        if (nobeType >= levels.size()) {  // 当用户等级达到最高等级
            binding.levelView.setText(NobleResources.levelNameIds[nobeType - 1]);
            binding.descView.setText(2131821760);
            binding.levelView.setText(NobleResources.levelNameIds[nobeType - 1]);
            binding.priceView.setText(NobleResources.levelNameIds[nobeType - 1]);
            int max = levels.get(nobeType - 1).getUpgradeNum();
            binding.progressBar.setMax(max);
            binding.progressBar.setProgress(max);
            binding.subtitleView.setText(String.format(getString(2131821686), String.valueOf(nobleUserBean.getStayScore())));
        } else {
            // Type 0 means no noble tier: a fixed level text and no stay-score line. Types from 1
            // to one below the level count show the current tier's name.
            if (nobeType == 0) {
                binding.levelView.setText(2131821693);
                binding.subtitleView.setText("");
            } else {
                binding.levelView.setText(NobleResources.levelNameIds[nobeType - 1]);
                binding.subtitleView.setText(String.format(getString(2131821686), String.valueOf(nobleUserBean.getStayScore())));
            }
            // The next tier is at index nobeType. For example, with type 1, levels.get(1) having
            // an upgrade number of 500 and a score of 120, the description shows 380 still needed
            // and the bar shows 120 of 500.
            binding.priceView.setText(NobleResources.levelNameIds[nobeType]);
            int subVal = levels.get(nobeType).getUpgradeNum() - nobleUserBean.getScore();
            String upNname = getString(NobleResources.levelNameIds[nobeType]);
            binding.descView.setText(String.format(getString(2131821702), String.valueOf(subVal), upNname));
            int max = levels.get(nobeType).getUpgradeNum();
            binding.progressBar.setMax(max);
            binding.progressBar.setProgress(nobleUserBean.getScore());
        }
        // The title always shows the current score, whichever branch ran above.
        binding.titleView.setText(String.format(getString(2131821685), String.valueOf(nobleUserBean.getScore())));
        long endTime = nobleUserBean.getEndTime();
        nobleUserBean.getStartTime();
        // The remaining days are computed from endTime by DateTimeUtils. They are shown only when
        // nobleLevel from UserManager is non-zero; otherwise "0" is shown.
        int leftDays = DateTimeUtils.getLeftDay(endTime);
        if (nobleLevel == 0) {
            binding.nameView.setText(String.format(getString(2131821756), "0"));
        } else {
            binding.nameView.setText(String.format(getString(2131821756), String.valueOf(leftDays)));
        }
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, NobleActivity.class);
        context.startActivity(intent);
    }

    /**
     * Created on the first tap of the name view and reused for every later tap.
     */
    TipDialog nobleDialog;
    private void showNobleDialog() {
        if (nobleDialog == null) {
            nobleDialog = new TipDialog(this);
        }
        nobleDialog.show();
    }
}
