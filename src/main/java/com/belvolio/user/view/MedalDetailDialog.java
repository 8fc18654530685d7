/*
 * Full-screen dialog that shows one medal with three levels: name, description and an icon per
 * level, plus a progress line, a prize line, a preview animation and a status prompt for the
 * chosen level. Callers pass the medal and its per-level details with setMedalData and then call
 * show, which runs bindMedal before the window appears. bindMedal selects the medal's current
 * level through selectLevel and arms the three icons, whose clicks call selectLevel again with the
 * fixed indices 0, 1 and 2. A level index must stay within 0 to 2 and within both the detail list
 * and the medal's level list.
 */
package com.belvolio.user.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvolio.R;
import com.belvolio.effect.SvgaUtils;
import com.belvolio.adapter2.MedalAdapter;
import com.belvolio.widget.NikeNameTextView;
import com.lee.module_base.api.bean.user.MedalDetailBean;
import com.lee.module_base.base.request.manager.UrlManager;
import com.lee.module_base.utils.AppUtils;
import com.lee.module_base.utils.ImageUtil;
import com.lee.module_base.utils.LogUtils;
import com.lee.module_base.view.dialog.CommonDialog;
import com.opensource.svgaplayer.SVGAImageView;

import java.util.List;
import java.util.Locale;

public class MedalDetailDialog extends CommonDialog implements View.OnClickListener {

    /**
     * One style argument per level, read by index in playLevelAnimation, so only levels 0 to 2 are
     * valid; it is static and shared by all instances.
     */
    private static String[] progressTexts = {"", "", ""};

    private SVGAImageView backgroundSvga;
    private SVGAImageView previewSvga;
    private ImageView medalIconOne;
    private ImageView medalIconTwo;
    private ImageView medalIconThree;

    private TextView tabOne;
    private TextView tabTwo;
    private TextView tabThree;

    private View segmentOne;
    private View segmentTwo;

    private NikeNameTextView statusText;

    private NikeNameTextView nameText;

    private NikeNameTextView descText;

    private NikeNameTextView progressText;
    private NikeNameTextView prizeText;

    /**
     * Set by setMedalData. bindMedal reads its name, description, level index and levels, and
     * selectLevel reads its progress and prize templates.
     */
    private MedalAdapter.MedalEntity medalInfo;
    /**
     * Per-level details, indexed by the same level numbers as the entity's levels; onClick needs
     * at least three entries.
     */
    private List<MedalDetailBean> medalDetails;

    /**
     * Uses the full-screen style, and onCreate also makes the window edge-to-edge.
     */
    public MedalDetailDialog(Context context) {
        super(context, R.style.DialogFullscreen);
    }

    @Override
    protected View createContentView(ViewGroup parent) {
        return LayoutInflater.from(getContext()).inflate(R.layout.dialog_medal_detail, null, false);
    }

    @Override
    protected void initView() {
        // Lets the back key cancel the dialog.
        setCancelable(true);
        nameText = findViewById(R.id.text_medal_name);
        descText = findViewById(R.id.text_medal_desc);
        progressText = findViewById(R.id.text_progress);
        prizeText = findViewById(R.id.text_prize);
        tabOne = findViewById(R.id.text_level_one);
        tabTwo = findViewById(R.id.text_level_two);
        tabThree = findViewById(R.id.text_level_three);
        medalIconOne = findViewById(R.id.image_medal_one);
        medalIconTwo = findViewById(R.id.image_medal_two);
        medalIconThree = findViewById(R.id.image_medal_three);
        segmentOne = findViewById(R.id.segment_one);
        segmentTwo = findViewById(R.id.segment_two);
        previewSvga = findViewById(R.id.svga_preview_medal);
        statusText = findViewById(R.id.text_medal_status);
        backgroundSvga = findViewById(R.id.svga_medal_bg);
    }

    /**
     * Does nothing when data is missing or the detail list is empty, and the views keep whatever
     * they showed before.
     */
    private void bindMedal() {
        if (medalInfo == null || medalDetails == null ||medalDetails.isEmpty())
            return;
        String deDesc = medalInfo.getDescription();
        String deName = medalInfo.getName();
        int currentLevel = medalInfo.getLevelIndex();
        // levelIndex is used as a list index directly, so it must be below the detail list's size:
        // a levelIndex of 2 needs at least three details.
        MedalDetailBean currentDetail = medalDetails.get(currentLevel);
        nameText.setText(deName);
        descText.setText(deDesc);
        List<MedalAdapter.MedalEntity.MedalLevel> medalLevels = medalInfo.getLevels();
        if (medalLevels != null) {
            // Index 0 and 1 go to the first two icons and every later index to the third, so with
            // more than three levels the third icon ends up with the last image.
            for (int i = 0; i < medalLevels.size(); i++) {
                String medalUrl = UrlManager.getRealHeadPath(medalLevels.get(i).getImage());
                if (i == 0) {
                    ImageUtil.displayImage(getContext(), medalIconOne, medalUrl, 0);
                } else if (i == 1) {
                    ImageUtil.displayImage(getContext(), medalIconTwo, medalUrl, 0);
                } else {
                    ImageUtil.displayImage(getContext(), medalIconThree, medalUrl, 0);
                }
            }
        }
        // The looping background animation is skipped when app animations are hidden; the level
        // preview played in selectLevel does not check this.
        if (!AppUtils.isHideAppAnim()) {
            SvgaUtils.playAssetLoop(backgroundSvga, "medal/medal_bg.svga", true);
        }
        selectLevel(currentLevel, currentDetail);
        // Icon clicks are armed only after data is bound, so a dialog shown without data never
        // reacts to them.
        medalIconOne.setOnClickListener(this);
        medalIconTwo.setOnClickListener(this);
        medalIconThree.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Each icon maps to a fixed level, so the detail list needs three entries before every
        // icon can be used.
        switch (v.getId()) {
            case R.id.image_medal_one:
                selectLevel(0, medalDetails.get(0));
                break;
            case R.id.image_medal_two:
                selectLevel(1, medalDetails.get(1));
                break;
            case R.id.image_medal_three:
                selectLevel(2, medalDetails.get(2));
                break;
        }
    }

    /**
     * The transparent status and navigation bars, together with the layout flags, let the
     * full-size window draw behind both system bars.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        if (window != null) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.setStatusBarColor(Color.TRANSPARENT);
            window.setNavigationBarColor(Color.TRANSPARENT);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        }
    }

    /**
     * Binding runs on every show, so data given to setMedalData appears the next time show is
     * called.
     */
    @Override
    public void show() {
        bindMedal();
        super.show();
    }

    /**
     * Fills the progress and prize lines from the entity's templates and this level's detail,
     * shows the level image in the preview view, then plays the level resource on that view as a
     * looping animation.
     */
    private void selectLevel(int level, MedalDetailBean detailBean) {
        String progress = medalInfo.getProgress();
        String prize = medalInfo.getPrize();
        progressText.setText(formatProgress(progress, detailBean.getCurrent(), detailBean.getTotal()));
        prizeText.setText(formatPrize(prize, detailBean.getPrize()));
        String levelUrl = UrlManager.getRealHeadPath(medalInfo.getLevels().get(level).getResource());
        String previewUrl = UrlManager.getRealHeadPath(medalInfo.getLevels().get(level).getImage());
        ImageUtil.displayImage(getContext(), previewSvga, previewUrl, 0);
        SvgaUtils.playGoodsCached(previewSvga, levelUrl, true);
        // The segments link the tabs: level 0 selects none, level 1 the first and level 2 both.
        // Exactly one tab and one icon highlight are set, and any other level changes only the
        // texts and the preview.
        if (level == 0) {
            segmentOne.setSelected(false);
            segmentTwo.setSelected(false);
            tabOne.setSelected(true);
            tabTwo.setSelected(false);
            tabThree.setSelected(false);
            medalIconOne.setBackgroundResource(R.drawable.bg_medal_level12);
            medalIconTwo.setBackgroundResource(0);
            medalIconThree.setBackgroundResource(0);
            statusText.setText(R.string.anchor_wear_this_level_medal);
            playLevelAnimation(level);
        } else if (level == 1) {
            segmentOne.setSelected(true);
            segmentTwo.setSelected(false);
            tabOne.setSelected(false);
            tabTwo.setSelected(true);
            tabThree.setSelected(false);
            medalIconOne.setBackgroundResource(0);
            medalIconTwo.setBackgroundResource(R.drawable.bg_medal_level21);
            medalIconThree.setBackgroundResource(0);
            statusText.setText(R.string.wear_lv2_prompt);
            playLevelAnimation(level);
        } else if (level == 2) {
            segmentOne.setSelected(true);
            segmentTwo.setSelected(true);
            tabOne.setSelected(false);
            tabTwo.setSelected(false);
            tabThree.setSelected(true);
            medalIconOne.setBackgroundResource(0);
            medalIconTwo.setBackgroundResource(0);
            medalIconThree.setBackgroundResource(R.drawable.bg_medal_level31);
            statusText.setText(R.string.wear_lv3_prompt);
            playLevelAnimation(level);
        }
    }

    /**
     * Applies the level's progressTexts entry with style 3 to all five text views.
     */
    private void playLevelAnimation(int level) {
        nameText.applyStyle(3, progressTexts[level]);
        statusText.applyStyle(3, progressTexts[level]);
        prizeText.applyStyle(3, progressTexts[level]);
        progressText.applyStyle(3, progressTexts[level]);
        descText.applyStyle(3, progressTexts[level]);
    }

    /**
     * 格式化进度文案
     */
    private String formatProgress(String pro, int start, int finish) {
        // pro is a format template that takes two integers, current and then total, so "%d/%d"
        // with 3 and 10 gives "3/10". Locale.US keeps the number format independent of the device
        // locale. A bad or null template throws, and the catch turns that into an empty string.
        try {
            LogUtils.iTag("mydata", "progress:" + pro);
            String results = String.format(Locale.US, pro, start, finish);
            LogUtils.iTag("mydata", "result:" + results);
            return results;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Same as formatProgress, but the template takes one integer, the level's prize.
     */
    private String formatPrize(String pro, int prize) {
        try {
            LogUtils.iTag("mydata", "progress:" + pro);
            String results = String.format(Locale.US, pro, prize);
            LogUtils.iTag("mydata", "result:" + results);
            return results;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Only stores the data; nothing is shown until the next show call.
     */
    public void setMedalData(MedalAdapter.MedalEntity entity, List<MedalDetailBean> details) {
        medalInfo = entity;
        medalDetails = details;
    }
}
