/*
 * Shows the signed-in user's charm level page: a fixed list of level ranges, a two-column grid of
 * eight rank cards, the user's nickname in three gradient styles, the current dress-up frame, and
 * a progress bar toward the next level. Nothing is built until the fragment is first visible.
 * onFirstVisible then builds the static views, draws the avatar dress and starts observing the
 * view model. Each charm profile that arrives is copied into the cached UserBean held by
 * UserManager, and then drives the progress bar, the charm icon and the charm total.
 */
package com.belvolio.dressup.fragment;

import android.graphics.Color;
import android.os.Bundle;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;

import com.belvolio.R;
import com.belvolio.databinding.FragmentCharmLevelBinding;
import com.belvolio.adapter2.LevelRangeAdapter;
import com.belvolio.adapter2.RankAdapter;
import com.belvolio.user.viewmodel.CharmViewModel;
import com.belvolio.util.RichCharmLevels;
import com.lee.module_base.api.bean.login.UserBean;
import com.lee.module_base.api.bean.user.DressUpBean;
import com.lee.module_base.api.bean.user.UserProfileBean;
import com.lee.module_base.base.fragment.BaseLazyFragment2;
import com.lee.module_base.base.manager.UserManager;
import com.lee.module_base.utils.ScreenUtil;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户魅力等级等级页面
 */
public class CharmLevelFragment extends BaseLazyFragment2<CharmViewModel, FragmentCharmLevelBinding> {

    @Override
    public int getLayoutId() {
        return R.layout.fragment_charm_level;
    }

    @Override
    protected void initData() {
    }

    /**
     * Reads the dress from the cached user. When no user is cached, the avatar keeps whatever it
     * already shows.
     */
    private void showCurrentDress() {
        UserBean userBean = UserManager.getInstance().getUserBean();
        if(userBean != null){
            DressUpBean dressCurrent = userBean.getDressCurrent();
            binding.userHead.loadDressUp(dressCurrent,true);
        }
    }

    private void initView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(OrientationHelper.VERTICAL);

        // A half-dp divider, which is also drawn after the last row.
        HorizontalDividerItemDecoration dividerDecoration = new HorizontalDividerItemDecoration.Builder(getContext())
                .size(ScreenUtil.dp2px(0.5f))
                .color(Color.parseColor("#ddffffff"))
                .showLastDivider()
                .build();
        binding.levelRecycler.addItemDecoration(dividerDecoration);

        binding.levelRecycler.setLayoutManager(layoutManager);
        // The adapter gets one null placeholder for each entry in LevelRangeAdapter.levelLabels,
        // so the row count follows that array. With an empty array the list is empty.
        int size = LevelRangeAdapter.levelLabels.length;
        List<Object> data = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            data.add(null);
        }

        LevelRangeAdapter adapter = new LevelRangeAdapter(R.layout.item_level_range, data);
        binding.levelRecycler.setAdapter(adapter);


        binding.rankRecycler.setLayoutManager(new GridLayoutManager(getContext(), 2));

        // Eight rank cards, for levels 1, 11, 21 and so on up to 71, ten levels apart and laid out
        // two per row.
        List<RankAdapter.RankItem> rankItems = new ArrayList<>();
        rankItems.add(RichCharmLevels.getInstance().createRichLevelInfo(1));
        rankItems.add(RichCharmLevels.getInstance().createRichLevelInfo(11));
        rankItems.add(RichCharmLevels.getInstance().createRichLevelInfo(21));
        rankItems.add(RichCharmLevels.getInstance().createRichLevelInfo(31));
        rankItems.add(RichCharmLevels.getInstance().createRichLevelInfo(41));
        rankItems.add(RichCharmLevels.getInstance().createRichLevelInfo(51));
        rankItems.add(RichCharmLevels.getInstance().createRichLevelInfo(61));
        rankItems.add(RichCharmLevels.getInstance().createRichLevelInfo(71));

        RankAdapter adapter1 = new RankAdapter(R.layout.item_rank, rankItems);

        binding.rankRecycler.setAdapter(adapter1);

        UserBean userBean = UserManager.getInstance().getUserBean();
        if (userBean != null) {
            binding.nickNameTop.setText(userBean.getNickName());
            binding.nickNameSecond.setText(userBean.getNickName());
            binding.nickNameThird.setText(userBean.getNickName());
        }

        // The styles are applied even when no user is cached, in which case the names keep their
        // layout text.
        binding.nickNameTop.applyStyle(4,"#FFD3B2,#FF841B");
        binding.nickNameSecond.applyStyle(4,"#516FFF,#0041E2,#813CFF");
        binding.nickNameThird.applyStyle(4,"#FFFD5C,#FA9E07,#FF646C");
    }

    public static CharmLevelFragment newInstance() {
        Bundle args = new Bundle();
        CharmLevelFragment fragment = new CharmLevelFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Runs once, on first visibility: builds the lists and names, draws the dress, then subscribes
     * to the charm profile and requests it.
     */
    @Override
    protected void onFirstVisible() {
        initView();
        showCurrentDress();
        observeCharm();
    }

    private void observeCharm() {
        // An emission is ignored when the profile, its charm block or the charm data is missing.
        // Otherwise the riches and charm levels are written back into the cached user before the
        // screen updates, so later reads of the cached user see the new levels.
        mViewModel.charmProfile.observe(this, new Observer<UserProfileBean>() {
            @Override
            public void onChanged(UserProfileBean userBean) {
                if(userBean != null && userBean.getCharm() != null && userBean.getCharm().getData() != null){
                    int richesLevel = userBean.getCharm().getData().getRichesLevel();
                    int charmLevel = userBean.getCharm().getData().getCharmLevel();
                    UserBean self = UserManager.getInstance().getUserBean();
                    if (self != null) {
                        self.richesLevel = richesLevel;
                        self.charmLevel = charmLevel;
                        UserManager.getInstance().setUserBean(self);
                    }
                    updateLevelProgress(charmLevel, userBean.getCharm().getData().getCharm());
                    updateCharmDisplay(charmLevel, userBean.getCharm().getData().getCharm());
                }
            }
        });
        // The profile is requested with the signed-in user id after the observer is registered,
        // and the result arrives through charmProfile.
        mViewModel.loadCharmProfile(UserManager.getInstance().getUserId());
    }

    /**
     * Level thresholds come from RichCharmLevels.getRichScore. Below the top level, the left pair
     * shows the current level and its threshold, the right pair shows the next level and its
     * threshold, and the bar spans the gap between them. For example, thresholds of 1000 and 3000
     * with a charm of 1800 give a max of 2000 and a progress of 800.
     */
    private void updateLevelProgress(int charmLevel, long charm) {
        // At or above getRichLevelCount there is no next level, so the previous and current levels
        // are shown instead and the bar is drawn full, as 1 of 1.
        if(charmLevel >= RichCharmLevels.getInstance().getRichLevelCount()){
            int nextLevel = charmLevel -1;
            long richScore = RichCharmLevels.getInstance().getRichScore(nextLevel);
            long richScore1 = RichCharmLevels.getInstance().getRichScore(charmLevel);

            binding.expText.setText("LV"+nextLevel);
            binding.nextLevelText.setText(String.valueOf(richScore));

            binding.charmText.setText("LV"+charmLevel);
            binding.rankText.setText(String.valueOf(richScore1));

            binding.progressBar.setMaxProgress(1L);
            binding.progressBar.setProgress(1L);

            binding.progressBar.playProgressAnimation();
        }else {
            int nextLevel = charmLevel + 1;
            long richScore = RichCharmLevels.getInstance().getRichScore(charmLevel);
            long richScore1 = RichCharmLevels.getInstance().getRichScore(nextLevel);

            binding.expText.setText("LV"+charmLevel);
            binding.nextLevelText.setText(String.valueOf(richScore));

            binding.charmText.setText("LV"+nextLevel);
            binding.rankText.setText(String.valueOf(richScore1));

            binding.progressBar.setMaxProgress(richScore1 - richScore);
            binding.progressBar.setProgress(charm - richScore);

            binding.progressBar.playProgressAnimation();
        }
    }


    /**
     * The icon is chosen by level, while levelText shows the raw charm total. Only when the level
     * is exactly 80 are the right-hand level and threshold texts recolored.
     */
    private void updateCharmDisplay(int charmLevel, long charm) {
        binding.charmIcon.setImageResource(RichCharmLevels.getInstance().getCharmLevelBackgroundId(charmLevel));
        binding.levelText.setText(String.valueOf(charm));
        if (charmLevel == 80) {
            binding.charmText.setTextColor(Color.parseColor("#27C2BF"));
            binding.rankText.setTextColor(Color.parseColor("#27C2BF"));
        }
    }

    @Override
    protected void onVisibleChange(boolean isVisible) {

    }
}
