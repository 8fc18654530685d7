/*
 * Shows the signed-in user's level: the dressed-up portrait, a circular progress between two level
 * table entries, level icons, congratulation banners and SVGA effects. On first visibility it
 * builds the range list, draws the portrait and loads the level table, either from UserManager's
 * cache or through its LiveData when nothing is cached. With the table in hand it fetches the
 * user's level detail, stores it on the shared UserBean and passes both to updateProgress.
 * updateProgress picks the two table entries around the user's level, then refreshes icons,
 * banners and animations.
 */
package com.belvolio.dressup.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.belvolio.R;
import com.belvolio.databinding.FragmentUserLevelBinding;
import com.belvolio.adapter2.LevelRangeAdapter3;
import com.belvolio.user.viewmodel.UserInfoViewModel;
import com.belvolio.effect.SvgaUtils;
import com.lee.module_base.api.bean.login.UserBean;
import com.lee.module_base.api.bean.user.DressUpBean;
import com.lee.module_base.api.bean.user.LevelInfoBean;
import com.lee.module_base.api.bean.user.UserProfileBean;
import com.lee.module_base.base.fragment.BaseLazyFragment2;
import com.lee.module_base.base.manager.UserManager;
import com.lee.module_base.base.request.callback.RequestCallback;
import com.lee.module_base.base.request.exception.ApiException;
import com.lee.module_base.utils.ScreenUtil;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * Lazy fragment: all setup happens in onFirstVisible rather than on creation.
 */
public class UserLevelFragment extends BaseLazyFragment2<UserInfoViewModel, FragmentUserLevelBinding> {

    /**
     * Icon per level, indexed directly by level. It has 41 entries; levelIconFor gives levels above
     * 40 the last one.
     */
    public static final int[] levelIconRes = {R.drawable.ic_level_0, R.drawable.ic_level_0, R.drawable.ic_level_21, R.drawable.ic_level_34,
            R.drawable.ic_level_47, R.drawable.ic_level_51, R.drawable.ic_level_53, R.drawable.ic_level_55, R.drawable.ic_level_57,
            R.drawable.ic_level_59, R.drawable.ic_level_10, R.drawable.ic_level_11, R.drawable.ic_level_12, R.drawable.ic_level_13, R.drawable.ic_level_14,
            R.drawable.ic_level_15, R.drawable.ic_level_16, R.drawable.ic_level_17, R.drawable.ic_level_18, R.drawable.ic_level_19, R.drawable.ic_level_20,
            R.drawable.ic_level_22, R.drawable.ic_level_23, R.drawable.ic_level_24, R.drawable.ic_level_25,
            R.drawable.ic_level_26, R.drawable.ic_level_27, R.drawable.ic_level_28, R.drawable.ic_level_29,
            R.drawable.ic_level_30, R.drawable.ic_level_31, R.drawable.ic_level_32, R.drawable.ic_level_33,
            R.drawable.ic_level_35, R.drawable.ic_level_36, R.drawable.ic_level_37, R.drawable.ic_level_38,
            R.drawable.ic_level_39, R.drawable.ic_level_40, R.drawable.ic_level_41, R.drawable.ic_level_42};

    /**
     * Draws the portrait with the dress-up the cached user currently wears; does nothing when no
     * user is cached.
     */
    private void showDressUp() {
        UserBean userBean = UserManager.getInstance().getUserBean();
        if (userBean != null) {
            DressUpBean dressCurrent = userBean.getDressCurrent();
            binding.imagePortrait.loadDressUp(dressCurrent, true);
        }
    }

    /**
     * Reveals the three halo views; called from updateProgress after the level icon is set.
     */
    private void showLevelViews(int level) {
        binding.ivHalo1.setVisibility(View.VISIBLE);
        binding.ivHalo2.setVisibility(View.VISIBLE);
        binding.ivHalo3.setVisibility(View.VISIBLE);
    }

    private void initView() {
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        // A thin half-dp divider, also drawn after the last row.
        HorizontalDividerItemDecoration divider = new HorizontalDividerItemDecoration.Builder(getContext())
                .size(ScreenUtil.dp2px(0.5f))
                .color(Color.parseColor("#ddffffff"))
                .showLastDivider()
                .build();
        binding.rvUserLevel.addItemDecoration(divider);
        binding.rvUserLevel.setLayoutManager(manager);
        // The adapter gets one null placeholder per range label, so the row count follows
        // LevelRangeAdapter3.levelRangeLabels and the rows carry no data objects.
        int nullCount = LevelRangeAdapter3.levelRangeLabels.length;
        List<Object> nullList = new ArrayList<>();
        for (int i = 0; i < nullCount; i++) {
            nullList.add(null);
        }
        LevelRangeAdapter3 adapter = new LevelRangeAdapter3(R.layout.item_user_level_range, nullList);
        binding.rvUserLevel.setAdapter(adapter);
    }

    /**
     * The table only gates the request and is handed on to updateProgress; the user's own level
     * and score come from loadLevelDetail. A null table sends no request, and errors are ignored.
     */
    private void refreshLevelScore(List<LevelInfoBean> data) {
        if (data != null) {
            UserManager.getInstance().loadLevelDetail(new RequestCallback<UserProfileBean>() {
                @Override
                public void onSuccess(UserProfileBean data1) {
                    if (data1.userLevel != null && data1.userLevel.getData() != null) {
                        LevelInfoBean levelInfoBean = data1.userLevel.getData();
                        UserBean userBean = UserManager.getInstance().getUserBean();
                        // The fresh level info goes onto the shared UserBean before
                        // updateProgress, which reads it back from the bean; the bean is then
                        // stored back in UserManager.
                        userBean.setLevelInfoBean(levelInfoBean);
                        updateProgress(userBean, data);
                        UserManager.getInstance().setUserBean(userBean);
                        if (levelInfoBean != null) {
                            binding.txtDesc.setText(levelInfoBean.getScore() + "");
                        }
                    }
                }

                @Override
                public void onError(ApiException e) {

                }
            });
        }
    }

    public static UserLevelFragment newInstance() {
        Bundle args = new Bundle();
        UserLevelFragment fragment = new UserLevelFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initData() {

    }

    /**
     * Runs once on first visibility: the rows first, then the portrait, then the level data.
     */
    @Override
    protected void onFirstVisible() {

        initView();
        showDressUp();
        loadLevels();
    }

    /**
     * Uses the cached table when there is one; otherwise it observes the LiveData before asking
     * UserManager to load, and each table emitted triggers a refresh.
     */
    private void loadLevels() {
        List<LevelInfoBean> levels = UserManager.getInstance().getLevelInfoBeans();
        if (levels == null) {
            UserManager.getInstance().levelInfoBeansLiveData.observe(this, new Observer<List<LevelInfoBean>>() {
                @Override
                public void onChanged(List<LevelInfoBean> levelInfoBeans) {
                    refreshLevelScore(levelInfoBeans);
                }
            });
            UserManager.getInstance().loadLevelData();
        } else {
            refreshLevelScore(levels);
        }
    }

    /**
     * Nothing happens without a user, level info or a non-empty table.
     */
    private void updateProgress(UserBean userBean, List<LevelInfoBean> data) {
        if (userBean == null) return;
        LevelInfoBean levelInfoBean = userBean.getLevelInfoBean();
        if (levelInfoBean == null || data == null || data.size() <= 0) {
            return;
        }
        int curLevel = levelInfoBean.getLevel();

        // At the last level there is no entry above, so the window moves back one: with 40 entries
        // and level 40, the bounds are entries 38 and 39.
        if (curLevel == data.size()) {
            LevelInfoBean nextLevelInfoBean = null;
            LevelInfoBean preLevelInfoBean = null;
            int nextIndex = curLevel - 1;
            int preIndex = nextIndex - 1;
            if (nextIndex < data.size() && nextIndex >= 0) {
                nextLevelInfoBean = data.get(nextIndex);
            }
            if (preIndex < data.size() && preIndex >= 0) {
                preLevelInfoBean = data.get(preIndex);
            }
            if (nextLevelInfoBean != null && preLevelInfoBean != null) {
                // Progress spans the score gap between the two entries; e.g. bounds at 1000 and
                // 1500 with a user score of 1200 give a maximum of 500 and progress of 200.
                int offSet = (int) (nextLevelInfoBean.getScore() - preLevelInfoBean.getScore());
                binding.progressCircle.setMaxProgress(offSet);
                binding.progressCircle.setProgress((int) (levelInfoBean.getScore() - preLevelInfoBean.getScore()));
                binding.progressCircle.playProgressAnimation();
                binding.txtDesc3.setText("LV" + preLevelInfoBean.getLevel());
                binding.txtDesc5.setText(String.valueOf(preLevelInfoBean.getScore()));
                binding.txtDesc1.setText("LV" + nextLevelInfoBean.getLevel());
                binding.txtDesc4.setText(String.valueOf(nextLevelInfoBean.getScore()));
            }
        } else {
            LevelInfoBean nextLevelInfoBean = null;
            LevelInfoBean preLevelInfoBean = null;
            // Otherwise the bounds are entries curLevel-1 and curLevel, so level 5 uses entries 4
            // and 5. Level 0 gives index -1, and a level past the table has no upper entry, so in
            // both cases the ring and labels are left unchanged.
            int preIndex = curLevel - 1;
            int nextIndex = preIndex + 1;
            if (preIndex < data.size() && preIndex >= 0) {
                preLevelInfoBean = data.get(preIndex);
            }
            if (nextIndex < data.size() && nextIndex >= 0) {
                nextLevelInfoBean = data.get(nextIndex);
            }
            if (preLevelInfoBean != null && nextLevelInfoBean != null) {
                int offSet = (int) (nextLevelInfoBean.getScore() - preLevelInfoBean.getScore());
                binding.progressCircle.setMaxProgress(offSet);
                binding.progressCircle.setProgress((int) (levelInfoBean.getScore() - preLevelInfoBean.getScore()));
                binding.progressCircle.playProgressAnimation();
                binding.txtDesc3.setText("LV" + preLevelInfoBean.getLevel());
                binding.txtDesc5.setText(String.valueOf(preLevelInfoBean.getScore()));
                binding.txtDesc1.setText("LV" + nextLevelInfoBean.getLevel());
                binding.txtDesc4.setText(String.valueOf(nextLevelInfoBean.getScore()));
            }
        }
        // Picks the icon by level, using the last icon for levels beyond the table.
        binding.ivHalo.setImageResource(levelIconFor(levelInfoBean.getLevel()));
        showLevelViews(curLevel);
        updateLevelInfo(levelInfoBean, curLevel);
        // Level 80 recolours the labels of the upper bound.
        if (levelInfoBean.getLevel() == 80) {
            binding.txtDesc1.setTextColor(Color.parseColor("#27C2BF"));
            binding.txtDesc4.setTextColor(Color.parseColor("#27C2BF"));
        }
    }

    /**
     * Shows all three user rows, slides each in, gives each the same level icon and congratulation
     * line, and starts three SVGA effects.
     */
    private void updateLevelInfo(LevelInfoBean levelInfoBean, int level) {
        UserBean userBean = UserManager.getInstance().getUserBean();

        // The nickname is wrapped in a font tag, formatted into the congratulation string and
        // parsed by Html.fromHtml; without a user the name is empty.
        String name = "<font color='#3CFFFB'>" + (userBean != null ? userBean.getNickName() : "") + "</font>";
        binding.llUser.setVisibility(View.VISIBLE);
        binding.llUser1.setVisibility(View.VISIBLE);
        binding.llUser2.setVisibility(View.VISIBLE);

        slideIn(binding.llUser);
        slideIn(binding.llUser1);
        slideIn(binding.llUser2);
        binding.effIcon2.setImageResource(levelIconFor(levelInfoBean.getLevel()));
        binding.effIcon3.setImageResource(levelIconFor(levelInfoBean.getLevel()));
        binding.imageEff.setImageResource(levelIconFor(levelInfoBean.getLevel()));

        binding.txtSignName.setText(Html.fromHtml(String.format(getString(R.string.congratulations_on_this_level_up), name)));
        binding.txtSignName1.setText(Html.fromHtml(String.format(getString(R.string.congratulations_on_this_level_up), name)));
        binding.txtSignName2.setText(Html.fromHtml(String.format(getString(R.string.congratulations_on_this_level_up), name)));

        // Each effect view plays its own asset from the level folder.
        SvgaUtils.playAsset(binding.svgaEff, "level/effect_11_20.svga");
        SvgaUtils.playAsset(binding.svgaEff1, "level/effect_21_30.svga");
        SvgaUtils.playAsset(binding.svgaEff4, "level/effect_31_40.svga");

    }

    /**
     * Slides the view in from one parent width to the right of its own position over 800 ms, with
     * no vertical movement; a null view is skipped.
     */
    private void slideIn(View view) {
        if (view != null) {
            TranslateAnimation animation = new TranslateAnimation(
                    Animation.RELATIVE_TO_PARENT, 1.0f,
                    Animation.RELATIVE_TO_SELF, 0.0f,
                    Animation.RELATIVE_TO_SELF, 0,
                    Animation.RELATIVE_TO_SELF, 0.0f
            );
            animation.setDuration(800);
            view.startAnimation(animation);
        }
    }

    /**
     * Levels 0 to 40 index the table directly; higher levels, e.g. 55, clamp to index 40.
     */
    private static int levelIconFor(int level) {
        return levelIconRes[Math.min(level, levelIconRes.length - 1)];
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_user_level;
    }

    @Override
    protected void onVisibleChange(boolean isVisible) {

    }
}
