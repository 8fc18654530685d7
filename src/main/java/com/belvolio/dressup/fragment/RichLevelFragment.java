/*
 * Shows the current user's dressed-up avatar, a table of level ranges, a grid of level icons and a
 * progress bar toward the next level. All of it is built on first visibility. initView sets up
 * both lists, loadDressUp fills the avatar from the cached user, and observeUserProfile subscribes
 * to the view model's charm profile before asking for it by user id. Each profile updates the
 * cached user's levels, then the progress bar and the badge from the riches level and riches
 * count.
 */
package com.belvolio.dressup.fragment;

import android.graphics.Color;
import android.os.Bundle;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.belvolio.R;
import com.belvolio.databinding.FragmentRichLevelBinding;
import com.belvolio.adapter2.LevelRangeAdapter2;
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

public class RichLevelFragment extends BaseLazyFragment2<CharmViewModel, FragmentRichLevelBinding> {

    /**
     * The arguments are an empty Bundle, and nothing in this class reads them.
     */
    public static RichLevelFragment newInstance() {

        Bundle args = new Bundle();

        RichLevelFragment fragment = new RichLevelFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_rich_level;
    }

    @Override
    protected void initData() {

    }

    /**
     * Does nothing when no user is cached; otherwise the avatar shows the user's current dress-up.
     */
    private void loadDressUp(){
        UserBean mUserBean = UserManager.getInstance().getUserBean();
        if (mUserBean != null){
            DressUpBean dressUpBean = mUserBean.getDressCurrent();
            binding.headView.loadDressUp(dressUpBean,true);
        }

    }

    private void initView(){
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        HorizontalDividerItemDecoration.Builder builder = new HorizontalDividerItemDecoration.Builder(getContext());
        builder.size(ScreenUtil.dp2px(0.5f));
        // Half-dp dividers in an ARGB colour with alpha dd, drawn after the last row too.
        builder.color(Color.parseColor("#ddffffff"));
        builder.showLastDivider();
        HorizontalDividerItemDecoration dividerItemDecoration = builder.build();

        binding.rvLevelRange.addItemDecoration(dividerItemDecoration);
        binding.rvLevelRange.setLayoutManager(linearLayoutManager);
        // One null placeholder per entry in levelLabels, so the range adapter gets as many rows as
        // there are labels but no item data.
        int length = LevelRangeAdapter2.levelLabels.length;
        ArrayList<Object> objects = new ArrayList<>();
        for (int i = 0; i < length; i++) {
            objects.add(null);
        }
        LevelRangeAdapter2 rangeAdapter = new LevelRangeAdapter2(R.layout.item_label_level,objects);
        binding.rvLevelRange.setAdapter(rangeAdapter);


        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(),2);
        binding.rvLevelIcons.setLayoutManager(gridLayoutManager);
        ArrayList<RankAdapter.RankItem> list = new ArrayList<>();
        // Eight entries at levels 1, 11, 21 through 71, one every ten levels, laid out two per
        // row.
        list.add(RichCharmLevels.getInstance().createCharmLevelInfo(1));
        list.add(RichCharmLevels.getInstance().createCharmLevelInfo(11));
        list.add(RichCharmLevels.getInstance().createCharmLevelInfo(21));
        list.add(RichCharmLevels.getInstance().createCharmLevelInfo(31));
        list.add(RichCharmLevels.getInstance().createCharmLevelInfo(41));
        list.add(RichCharmLevels.getInstance().createCharmLevelInfo(51));
        list.add(RichCharmLevels.getInstance().createCharmLevelInfo(61));
        list.add(RichCharmLevels.getInstance().createCharmLevelInfo(71));
        RankAdapter rankAdapter = new RankAdapter(R.layout.item_charm_level_image,list);
        binding.rvLevelIcons.setAdapter(rankAdapter);
    }

    @Override
    protected void onFirstVisible() {
        initView();
        loadDressUp();
        observeUserProfile();
    }

    @Override
    protected void onVisibleChange(boolean isVisible) {

    }

    private void observeUserProfile(){
        // Owned by the fragment itself, and registered before loadCharmProfile below so the reply
        // is observed.
        mViewModel.charmProfile.observe(this, new Observer<UserProfileBean>() {
            @Override
            public void onChanged(UserProfileBean userProfileBean) {
                // Profiles with no charm block or no charm data are ignored and leave the views
                // unchanged.
                if (userProfileBean != null && userProfileBean.getCharm() != null && userProfileBean.getCharm().getData() != null){
                    int richesLevel = userProfileBean.getCharm().getData().getRichesLevel();
                    int charmLevel = userProfileBean.getCharm().getData().getCharmLevel();
                    // Writes the fresh levels into the cached user, if any, and hands it back
                    // through setUserBean.
                    UserBean self = UserManager.getInstance().getUserBean();
                    if (self != null) {
                        self.richesLevel = richesLevel;
                        self.charmLevel = charmLevel;
                        UserManager.getInstance().setUserBean(self);
                    }
                    // The riches level picks the step in the score table, and the riches total is
                    // both the progress value and the number shown on the badge.
                    showLevelProgress(richesLevel,userProfileBean.getCharm().getData().getRiches());
                    showLevelBadge(richesLevel,userProfileBean.getCharm().getData().getRiches());
                }
            }
        });

        mViewModel.loadCharmProfile(UserManager.getInstance().getUserId());
    }

    /**
     * Progress is drawn against the score table in RichCharmLevels. At or past its level count,
     * the bar runs from the level below up to this one; otherwise it runs from this level to the
     * next.
     */
    private void showLevelProgress(int level, long progress){
        if (level >= RichCharmLevels.getInstance().getCharmLevelCount()){
            int lastLevel = level-1;
            long lastScore = RichCharmLevels.getInstance().getCharmScore(lastLevel);
            long currentScore = RichCharmLevels.getInstance().getCharmScore(level);
            binding.tvStartLevel.setText("LV"+lastLevel);
            binding.tvStartScore.setText(String.valueOf(lastScore));
            binding.tvEndLevel.setText("LV"+level);
            binding.tvEndScore.setText(String.valueOf(currentScore));
            // Max and progress are both 1, so the bar is drawn full.
            binding.progressLevel.setMaxProgress(1);
            binding.progressLevel.setProgress(1);
            binding.progressLevel.playProgressAnimation();
        }else{
            int nextLevel = level+1;
            long currentScore = RichCharmLevels.getInstance().getCharmScore(level);
            long nextScore = RichCharmLevels.getInstance().getCharmScore(nextLevel);
            binding.tvStartLevel.setText("LV"+level);
            binding.tvStartScore.setText(String.valueOf(currentScore));
            binding.tvEndLevel.setText("LV"+nextLevel);
            binding.tvEndScore.setText(String.valueOf(nextScore));
            // Example: if this level scores 1000 and the next scores 3000, riches of 1600 give a
            // maximum of 2000 and a progress of 600, about 30 percent.
            long maxprogress = (nextScore - currentScore);
            binding.progressLevel.setMaxProgress(maxprogress);
            binding.progressLevel.setProgress(progress - currentScore);
            binding.progressLevel.playProgressAnimation();
        }

    }

    private void showLevelBadge(int level, long richesCount){
        binding.ivRichLevel.setImageResource(RichCharmLevels.getInstance().getRichLevelBackgroundId(level));
        binding.tvRiches.setText(String.valueOf(richesCount));

        // At level 80 the end label and score turn teal; at other levels this method does not
        // change their colour.
        if (level == 80) {
            binding.tvEndLevel.setTextColor(Color.parseColor("#27C2BF"));
            binding.tvEndScore.setTextColor(Color.parseColor("#27C2BF"));
        }
    }
}
