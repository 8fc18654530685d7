/*
 * Shows three tabbed level pages: user, rich and charm. processLogic attaches observers to
 * UserManager's shared rich and charm level lists, then starts both loads, then builds the pager.
 * While this screen is active, each delivered list is stored in RichCharmLevels for the pages to
 * read.
 */
package com.belvolio.user.activity;

import android.os.Bundle;
import android.view.View;

import com.belvolio.R;
import com.belvolio.databinding.ActivityLevelBinding;
import com.belvolio.dressup.fragment.RichLevelFragment;
import com.belvolio.dressup.fragment.CharmLevelFragment;
import com.belvolio.dressup.fragment.UserLevelFragment;
import com.belvolio.user.viewmodel.UserInfoViewModel;
import com.belvolio.util.RichCharmLevels;
import com.lee.module_base.base.activity.BaseVMActivity;
import com.lee.module_base.base.adapter.CommonFragmentPagerAdapter;
import com.lee.module_base.base.fragment.BaseFragment;
import com.lee.module_base.base.manager.UserManager;

import java.util.ArrayList;
import java.util.List;

public class LevelActivity extends BaseVMActivity<UserInfoViewModel, ActivityLevelBinding> implements androidx.core.util.Consumer<View> {
    private ArrayList<BaseFragment> fragments;

    @Override
    public void accept(View view) {

    }

    @Override
    public int getLayoutId() {

        return R.layout.activity_level;
    }


    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void processLogic() {
        // The level tables the rich and charm pages read. Every reader takes riches thresholds from
        // the table named charm and charm thresholds from the one named rich (RichLevelFragment,
        // LevelRangeAdapter2, CharmLevelFragment, LevelRangeAdapter, RoomUserCardSlice), so each
        // list fills the table its readers read.
        UserManager.getInstance().richLevelBeans.observe(this, RichCharmLevels.getInstance()::setCharmScores);
        UserManager.getInstance().charmLevelBeans.observe(this, RichCharmLevels.getInstance()::setRichScores);
        // Both loads start only after both observers are attached.
        UserManager.getInstance().loadRichLevel();
        UserManager.getInstance().loadCharmLevel();
        setupViews();
    }


    private void setupViews() {
        binding.toolBar.setTitle(2131821146);
        fragments = new ArrayList<>();
        fragments.add(UserLevelFragment.newInstance());
        fragments.add(RichLevelFragment.newInstance());
        fragments.add(CharmLevelFragment.newInstance());

        List<String> titles = new ArrayList<>();
        titles.add(getString(2131821894));
        titles.add(getString(2131821463));
        titles.add(getString(2131820748));
        // A limit of 2 with three pages keeps every page alive once it is created.
        binding.viewPager.setOffscreenPageLimit(2);
        // The titles go to the adapter along with the fragments, and setupWithViewPager below
        // labels the tabs from them in list order.
        binding.viewPager.setAdapter(new CommonFragmentPagerAdapter<>(getSupportFragmentManager(),
                fragments, titles));
        binding.tabLayout.setupWithViewPager(binding.viewPager);

    }

}
