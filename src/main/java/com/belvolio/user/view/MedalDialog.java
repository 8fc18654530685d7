/*
 * Shows one medal with up to three levels, and the user switches between levels by tapping their
 * slot images. Callers pass the medal and its per-level details through setMedalData, and
 * optionally setProgressVisible, before show. show binds the data first and binds nothing if the
 * medal is null or the detail list is null or empty. bindData loads the level images into the
 * slots, starts the looping background unless app animations are hidden, and selects the medal's
 * current level. selectMedal then fills the progress and prize text and the level icon, and marks
 * the matching tab, dots and slot.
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

//奖章
public class MedalDialog extends CommonDialog implements View.OnClickListener {
    private NikeNameTextView nameText;
    private NikeNameTextView descText;
    private NikeNameTextView progressText;
    private NikeNameTextView prizeText;
    private TextView firstTab;
    private TextView secondTab;
    private TextView thirdTab;

    private View dotOne;
    private View dotTwo;

    private SVGAImageView avatarView;
    private SVGAImageView bgAnimView;
    private NikeNameTextView statusText;
    /**
     * Source of the format patterns, the level list and the current level index that drive every
     * text and image here.
     */
    private MedalAdapter.MedalEntity medalData;
    /**
     * One style string per level index, read by applyTextStyle; indexes 0 to 2 match the three
     * levels that selectMedal handles.
     */
    private static String[] textFormats = {"", "", ""};
    private ImageView slotImage1, slotImage2, slotImage3;
    private List<MedalDetailBean> medalDetails;
    /**
     * Read on each selectMedal call, so a change takes effect at the next level switch or show.
     */
    private boolean progressVisible;

    public MedalDialog(Context context) {
        super(context, 2131886313);
    }

    @Override
    public void show() {
        bindData();
        super.show();
    }


    private void bindData() {
        if (medalData == null) {
            return;
        }
        if (medalDetails == null || medalDetails.isEmpty()) {
            return;
        }
        String description = medalData.getDescription();
        String medalNmae = medalData.getName();

        //设置背景和tab
        int currentIndex = medalData.getLevelIndex();
        // The same index later picks the level entry in selectMedal, so both the detail list and
        // the level list must hold it.
        MedalDetailBean detailBean = medalDetails.get(currentIndex);
        nameText.setText(description);
        descText.setText(medalNmae);
        List<MedalAdapter.MedalEntity.MedalLevel> levelList = medalData.getLevels();
        if (levelList!=null){
            // Level 0 goes to the first slot, level 1 to the second and every later level to the
            // third, so a fourth level would overwrite the third slot's image.
            for (int i = 0; i < levelList.size(); i++) {
                MedalAdapter.MedalEntity.MedalLevel level= levelList.get(i);
                String resource = level.getImage();
                resource = UrlManager.getRealHeadPath(resource);
                if (i ==0) {
                    ImageUtil.displayImage(getContext(),slotImage1,resource,0);
                }else if (i ==1) {
                    ImageUtil.displayImage(getContext(),slotImage2,resource,0);
                }else{
                    ImageUtil.displayImage(getContext(),slotImage3,resource,0);
                }
            }
        }
        // The background loop plays only when app animations are not hidden.
        if (!AppUtils.isHideAppAnim()) {
            SvgaUtils.playAssetLoop(bgAnimView, "medal/medal_bg.svga", true);
        }
        selectMedal(currentIndex, detailBean);

        // The slot listeners are attached only once data has bound, so the slots ignore taps while
        // bindData returns early.
        slotImage1.setOnClickListener(this);
        slotImage2.setOnClickListener(this);
        slotImage3.setOnClickListener(this);
    }

    @Override
    protected View createContentView(ViewGroup viewGroup) {
        return LayoutInflater.from(getContext()).inflate(2131493081, null, false);
    }

    @Override
    protected void initView() {
        setCancelable(true);
        nameText = findViewById(R.id.medalNameText);
        descText = findViewById(R.id.medalDescText);
        progressText = findViewById(R.id.medalProgressText);
        prizeText = findViewById(R.id.medalPrizeText);
        firstTab = findViewById(R.id.medalFirstTab);
        secondTab = findViewById(R.id.medalSecondTab);
        thirdTab = findViewById(R.id.medalThirdTab);
        slotImage1 = findViewById(R.id.medal_slot_img1);
        slotImage2 = findViewById(R.id.medal_slot_img2);
        slotImage3 = findViewById(R.id.medal_slot_img3);

        dotOne = findViewById(R.id.medalDotOne);
        dotTwo = findViewById(R.id.medalDotTwo);
        avatarView = findViewById(R.id.medalIcon);
        statusText = findViewById(R.id.medalStatusText);
        bgAnimView = findViewById(R.id.medalBgImg);
    }

    @Override
    public void onClick(View view) {
        // Each slot maps to a fixed level index and passes the detail at that index, so tapping
        // the third slot needs at least three details.
        switch (view.getId()) {
            case R.id.medal_slot_img1:
                selectMedal(0, medalDetails.get(0));
                break;
            case R.id.medal_slot_img2:
                selectMedal(1, medalDetails.get(1));
                break;
            case R.id.medal_slot_img3:
                selectMedal(2, medalDetails.get(2));
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        if (window != null) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.setStatusBarColor(Color.TRANSPARENT);
            window.setNavigationBarColor(Color.TRANSPARENT);
            // Besides the edge-to-edge flags, the window is stretched to fill the screen in both
            // directions.
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        }
    }

    private void selectMedal(int index, MedalDetailBean detailBean) {
        // The medal's progress and prize strings are format patterns; the selected level's detail
        // supplies the numbers.
        String progress = medalData.getProgress();
        String prize = medalData.getPrize();
        if (progressVisible) {
            progressText.setVisibility(View.VISIBLE);
        } else {
            progressText.setVisibility(View.GONE);
        }
        progressText.setText(formatProgress(progress, detailBean.getCurrent(), detailBean.getTotal()));
        prizeText.setText(formatPrize(prize, detailBean.getPrize()));

        // The level's image is loaded into the icon view first, and its resource is then played
        // there as an SVGA animation.
        String url = medalData.getLevels().get(index).getResource();
        String url2 = medalData.getLevels().get(index).getImage();
        url = UrlManager.getRealHeadPath(url);
        url2 = UrlManager.getRealHeadPath(url2);
        ImageUtil.displayImage(getContext(), avatarView, url2, 0);
        SvgaUtils.playGoodsCached(avatarView, url, true);
        // Index n marks the first n dots selected and only the nth tab and slot. For index 1,
        // dotOne is selected, dotTwo is not, and only the second tab and slot are highlighted. An
        // index outside 0 to 2 updates the texts and icon but leaves tabs, dots, slot backgrounds,
        // status text and styles as they were.
        if (index == 0) {
            dotOne.setSelected(false);
            dotTwo.setSelected(false);
            firstTab.setSelected(true);
            secondTab.setSelected(false);
            thirdTab.setSelected(false);
            slotImage1.setBackgroundResource(2131231792);
            slotImage2.setBackgroundResource(0);
            slotImage3.setBackgroundResource(0);

            statusText.setText(2131820851);
            applyTextStyle(index);
        } else if (index == 1) {
            dotOne.setSelected(true);
            dotTwo.setSelected(false);
            firstTab.setSelected(false);
            secondTab.setSelected(true);
            thirdTab.setSelected(false);
            slotImage1.setBackgroundResource(0);
            slotImage2.setBackgroundResource(2131231793);
            slotImage3.setBackgroundResource(0);

            statusText.setText(2131820852);
            applyTextStyle(index);
        } else if (index == 2) {
            dotOne.setSelected(true);
            dotTwo.setSelected(true);
            firstTab.setSelected(false);
            secondTab.setSelected(false);
            thirdTab.setSelected(true);
            slotImage1.setBackgroundResource(0);
            slotImage2.setBackgroundResource(0);
            slotImage3.setBackgroundResource(2131231794);

            statusText.setText(2131820853);
            applyTextStyle(index);
        }
    }

    /**
     * All five text views get the same level style, so name, status, prize, progress and
     * description always change together.
     */
    private void applyTextStyle(int index) {
        nameText.applyStyle(3,textFormats[index]);
        statusText.applyStyle(3,textFormats[index]);
        prizeText.applyStyle(3,textFormats[index]);
        progressText.applyStyle(3,textFormats[index]);
        descText.applyStyle(3,textFormats[index]);
    }

    /**
     * Uses Locale.US so the numbers keep the same digits whatever the device locale. Example: a
     * pattern "%d/%d" with current 3 and total 10 gives "3/10". Any exception, such as a null
     * pattern or one that does not take two integers, yields an empty string instead of a crash.
     */
    private String formatProgress(String progress, int current, int total) {
        try {
            LogUtils.iTag("mydata", "progress:" + progress);
            String result = String.format(Locale.US, progress, current, total);
            LogUtils.iTag("mydata", "result:" + result);
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Works like formatProgress with one integer: a pattern "x%d" with prize 50 gives "x50", and
     * any exception gives an empty string.
     */
    private String formatPrize(String prcise, int prize) {
        try {
            LogUtils.iTag("mydata", "progress:" + prcise);
            String result = String.format(Locale.US, prcise, prize);
            LogUtils.iTag("mydata", "result:" + result);
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Stores both references for the next show; the details must be indexed by level, in the same
     * order as the medal's level list.
     */
    public void setMedalData(MedalAdapter.MedalEntity data, List<MedalDetailBean> detailBeans) {
        this.medalData = data;
        this.medalDetails = detailBeans;
    }

    public void setProgressVisible(boolean showProgress) {
        progressVisible = showProgress;
    }
}
