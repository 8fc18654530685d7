/*
 * Makes a RoomEntranceSlice's enterView visible only while an animation runs. The view is shown
 * when the animation starts and set to GONE when it ends, and a repeat changes nothing.
 */
package com.belvolio.room.slice;

import android.view.View;
import android.view.animation.Animation;

class PanelVisibilityListener implements Animation.AnimationListener {
    final RoomEntranceSlice slice;

    PanelVisibilityListener(RoomEntranceSlice slice) {
        this.slice = slice;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        slice.enterView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        slice.enterView.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
