/*
 * Pager tab title that adds scaling to the inherited colour transition, growing the entering title
 * toward full size and shrinking the leaving one toward minScale as the pager scrolls. minScale
 * starts at 0, so setMinScale should be called before scrolling or a leaving title shrinks to
 * nothing.
 */
package com.belvolio.home.custom;

import android.content.Context;
import android.graphics.Typeface;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

public class AnimPagerTitle extends ColorTransitionPagerTitleView {
    private float minScale;

    protected  AnimPagerTitle(Context context){
        super(context);
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        super.onEnter(index, totalCount, enterPercent, leftToRight);
        // Scale climbs linearly from minScale to 1.0; with minScale 0.8 and enterPercent 0.5 this
        // gives 0.8 + 0.2 × 0.5 = 0.9.
        setScaleX(minScale + (1.0f - minScale) * enterPercent);
        setScaleY(minScale + (1.0f - minScale) * enterPercent);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        super.onLeave(index, totalCount, leavePercent, leftToRight);
        // The mirror of onEnter: with minScale 0.8 and leavePercent 0.25, scale = 1.0 + (−0.2) ×
        // 0.25 = 0.95.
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
        super.onDeselected(index, totalCount);
        // Both onDeselected and onSelected force bold after super runs, so selected and deselected titles never differ
        // in weight.
        setTypeface(Typeface.DEFAULT, Typeface.BOLD);
    }

    @Override
    public void onSelected(int index, int totalCount) {
        super.onSelected(index, totalCount);
        setTypeface(Typeface.DEFAULT, Typeface.BOLD);
    }
}
