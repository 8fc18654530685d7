/*
 * Shows a three-step level track, where each step is an image and a label with dividers between
 * steps, and lights steps up from a GiftItemBean. updateLevels first sets every step to the locked
 * image and the D6D6D6 colour. It then lights every step up to and including the bean's level.
 * Finally it may mark the following step with the next image when the bean's number already
 * reaches that step's requirement and the caller allows it.
 */
package com.belvolio.user.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvolio.R;
import com.lee.module_base.api.bean.staticbean.GiftItemBean;
import com.lee.module_base.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class GiftBiographiesProgress extends LinearLayout {
    List<ImageView> levelImages = new ArrayList<>();
    /**
     * Index 0 holds null so that dividerViews.get(i) is the line leading into step i; the first
     * step has none.
     */
    List<View> dividerViews = new ArrayList<>();
    List<TextView> levelTexts = new ArrayList<>();

    public GiftBiographiesProgress(Context context) {
        super(context);
        initViews(context);
    }

    private void initViews(Context context) {
        LayoutInflater.from(context).inflate(R.layout.biographies_progress_view, this);
        ImageView levelImage1 = findViewById(R.id.iv_level1);
        ImageView levelImage2 = findViewById(R.id.iv_level2);
        ImageView levelImage3 = findViewById(R.id.iv_level3);
        levelImages.add(levelImage1);
        levelImages.add(levelImage2);
        levelImages.add(levelImage3);

        View dividerView1 = findViewById(R.id.divider_line1);
        View dividerView2 = findViewById(R.id.divider_line2);
        dividerViews.add(null);
        dividerViews.add(dividerView1);
        dividerViews.add(dividerView2);

        TextView levelText1 = findViewById(R.id.tv_level1);
        TextView levelText2 = findViewById(R.id.tv_level2);
        TextView levelText3 = findViewById(R.id.tv_level3);
        levelTexts.add(levelText1);
        levelTexts.add(levelText2);
        levelTexts.add(levelText3);
    }

    public GiftBiographiesProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public GiftBiographiesProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    /**
     * biogLevel counts from 0, so a value of 1 lights steps 0 and 1 and divider 1. The lighting
     * loop reads the three-entry lists directly, so biogLevel is expected to be at most 2.
     */
    public void updateLevels(GiftItemBean bean, boolean shouldUnlockNext) {
        int countLevels = bean.biogLevel;
        for (ImageView imageView : levelImages) {
            imageView.setImageResource(R.drawable.pic_gift_biographies_lock);
        }
        for (TextView textView : levelTexts) {
            textView.setTextColor(AppUtils.getColor(R.color.color_D6D6D6));
        }
        for (View viewDivider : dividerViews) {
            if (viewDivider != null) {
                viewDivider.setBackgroundResource(R.color.color_D6D6D6);
            }
        }
        boolean unlockNext = false;
        countLevels++;
        int listStaticSize = bean.getBiographies().size();
        // The next step qualifies when the bean's biography list has an entry at that index and
        // that entry's number is at most the bean's number. For example, with biogLevel 1,
        // biographies[2].number 50 and a bean number of 60, step 2 is marked as next.
        if (listStaticSize > countLevels && bean.getBiographies().get(countLevels).getNumber() <= bean.getNumber()) {
            unlockNext = true;
        }
        for (int i = 0; i < countLevels; i++) {
            levelImages.get(i).setImageResource(R.drawable.pic_gift_biographies_normal);
            levelTexts.get(i).setTextColor(AppUtils.getColor(R.color.primary));
            View viewDivider = dividerViews.get(i);
            if (viewDivider != null) {
                viewDivider.setBackgroundResource(R.color.primary);
            }
        }
        // Both the data check and the caller's flag must hold. When countLevels is 3, get(3)
        // throws, and the catch leaves the track as already drawn.
        if (unlockNext && shouldUnlockNext) {
            try {
                ImageView imageView = levelImages.get(countLevels);
                if (imageView != null) {
                    imageView.setImageResource(R.drawable.pic_gift_biographies_next);
                }
                TextView textView = levelTexts.get(countLevels);
                if (textView != null) {
                    textView.setTextColor(AppUtils.getColor(R.color.primary));
                }
            } catch (Exception ignore) {
            }
        }
    }
}
