/*
 * A slide-in bar at the top of the room screen that opens and closes with the mic panel. An
 * OpenMicPanelEvent shows it with the slide-in-top animation, and a CloseMicPanelEvent hides it
 * with the slide-out-top animation. Its own hide button posts CloseMicPanelEvent instead of hiding
 * directly, so every subscriber to that event closes together. A new intent to the activity hides
 * it without going through the event bus.
 */
package com.belvolio.room.slice;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.belvolio.room.gift.model.CloseMicPanelEvent;
import com.belvolio.room.gift.model.OpenMicPanelEvent;
import com.belvolio.room.activity.RoomActivity;
import com.lee.module_base.R;
import com.lee.module_base.base.slice.BaseSlice;
import com.lee.module_base.utils.RxViewUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BottomBarSlice extends BaseSlice<RoomActivity> {

    @Override
    protected int getLayoutId() {
        return R.layout.slice_bottom_bar;
    }

    @Override
    protected void initData() {
        registerEvent();
        // The empty listener makes the title area clickable, so taps on it are consumed and do not
        // reach views underneath.
        mRootView.findViewById(R.id.title_layout).setOnClickListener(view -> {});

        View hideButton = mRootView.findViewById(R.id.hide);
        RxViewUtils.setOnClickListeners(hideButton, view -> EventBus.getDefault().post(new CloseMicPanelEvent()));
    }


    @Override
    public void onNewIntent() {
        super.onNewIntent();
        hide();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void open(OpenMicPanelEvent event) {
        show(true);
    }

    /**
     * This overload shares the name open with the handler above; EventBus picks between them by
     * the event's parameter type.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void open(CloseMicPanelEvent event) {
        hide(true);
    }


    @Override
    protected Animation getCloseAnim() {
        return AnimationUtils.loadAnimation(getActivity(), R.anim.slide_out_top);
    }

    @Override
    protected Animation getOpenAnim() {
        return AnimationUtils.loadAnimation(getActivity(), R.anim.slide_in_top);
    }

}
