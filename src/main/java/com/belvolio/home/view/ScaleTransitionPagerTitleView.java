/*
 * A pager tab title that adds scaling and font weight to the color fading of its parent. As a tab
 * enters, it grows from minScale to full size; as it leaves, it shrinks back. The selected tab is
 * bold and the others are normal.
 */
package com.belvolio.home.view;

import android.content.Context;
import android.graphics.Typeface;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

public class ScaleTransitionPagerTitleView extends ColorTransitionPagerTitleView {

    private float minScale = 0.80f;

    public ScaleTransitionPagerTitleView(Context context) {
        super(context);
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) { // 进入
        super.onEnter(index, totalCount, enterPercent, leftToRight);
        // Linear in enterPercent: with minScale 0.8, a half-entered tab gets 0.8 + 0.2 × 0.5 =
        // 0.9.
        setScaleX(minScale + (1.0f - minScale) * enterPercent);
        setScaleY(minScale + (1.0f - minScale) * enterPercent);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) { // 离开
        super.onLeave(index, totalCount, leavePercent, leftToRight);
        // Mirror of onEnter: a leavePercent of 0 keeps 1.0, and a leavePercent of 1 reaches
        // minScale.
        setScaleX(1.0f + (minScale - 1.0f) * leavePercent);
        setScaleY(1.0f + (minScale - 1.0f) * leavePercent);
    }

    public float getMinScale() {
        return minScale;
    }

    public void setMinScale(float minScale) {
        this.minScale = minScale;
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        // This override sets the normal weight. The two-argument onSelected sets bold.
        setTypeface(Typeface.SANS_SERIF, Typeface.NORMAL);
    }

    @Override
    public void onSelected(int index, int totalCount) {
        setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
    }
}
