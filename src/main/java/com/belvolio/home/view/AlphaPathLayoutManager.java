/*
 * Lays RecyclerView children along a path and shrinks each one by its vertical distance from the
 * list's centre. layoutDecorated computes the scale and plays a tick when a different child
 * becomes centred, and onScrollStateChanged keeps the scrolling flag that decides whether the tick
 * plays.
 */
package com.belvolio.home.view;

import android.content.Context;
import android.graphics.Path;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lee.module_base.utils.ScreenUtil;
import com.lee.module_base.utils.SoundUtils;
import com.wuyr.pathlayoutmanager.PathLayoutManager;

public class AlphaPathLayoutManager extends PathLayoutManager {
   /**
    * Distance scale in pixels, taken from childSize, over which a child shrinks by 0.1.
    */
   int scaleRange;
   /**
    * Hash of the last child treated as centred; 0 until the first one is found.
    */
   int lastCenteredViewHash;
   boolean scrolling = false;

    public AlphaPathLayoutManager(Context context, Path pathData, int childSize, int visibleNumber) {
        super(pathData, childSize, visibleNumber);
        scaleRange = childSize;
    }

    @Override
    public void layoutDecorated(View child, int left, int top, int right, int bottom) {

        super.layoutDecorated(child, left, top, right, bottom);
        int offset = (top + child.getHeight() / 2) -  getHeight()/2;
        // scale = 1 − |offset| / (2 × scaleRange) × 0.2; with childSize 100 and offset 100 this is
        // 1 − 0.5 × 0.2 = 0.9, and a child exactly at the centre gets 1.
        float scale = 1 - (Math.abs(offset) / ((float) scaleRange*2)) * .2f;
        child.setPivotX(ScreenUtil.dp2px(20));
        child.setPivotY(child.getHeight() / 2);
        child.setScaleX(scale);
        child.setScaleY(scale);
        // Above 0.96 means |offset| is under 0.2 × scaleRange, e.g. under 20 px for childSize 100.
        if (scale>0.96f) {
            // On the first centred child, the idle state clears scrolling so the initial layout
            // plays no tick.
            if (lastCenteredViewHash ==0){
                onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
            }
            // Comparing hashes makes the tick play once per newly centred child, not on each
            // relayout of the same one.
            if (lastCenteredViewHash!=child.hashCode()){
                if (scrolling){
                    SoundUtils.getInstance().playSound(SoundUtils.SOUND_TIC);
                }
                lastCenteredViewHash = child.hashCode();
            }
        }

    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        scrolling = state!=RecyclerView.SCROLL_STATE_IDLE;
    }
}
