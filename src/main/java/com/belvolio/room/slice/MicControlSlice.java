/*
 * A bottom slide-in mic control panel that opens and closes with the same Open and Close MicPanel
 * events as the top bar. Its hide-mic button sends the room's current hide-mic setting and room id
 * to the server, and HideMicCallback posts the close event on success. Each hide(boolean) disables
 * the button, and it stays disabled until a HideMicEnableEvent arrives. A new intent hides the
 * panel.
 */
package com.belvolio.room.slice;

import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.belvolio.room.gift.model.CloseMicPanelEvent;
import com.belvolio.room.gift.model.HideMicEnableEvent;
import com.belvolio.room.gift.model.OpenMicPanelEvent;
import com.belvolio.room.activity.RoomActivity;
import com.lee.module_base.R;
import com.lee.module_base.api.request.RoomRequest;
import com.lee.module_base.base.manager.AudioRoomManager;
import com.lee.module_base.base.slice.BaseSlice;
import com.lee.module_base.utils.RxViewUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MicControlSlice extends BaseSlice<RoomActivity> {
    private TextView hideMicButton;

    @Override
    protected int getLayoutId() {
        return R.layout.slice_mic_control;
    }

    @Override
    protected void initData() {
        registerEvent();
        // The empty listener makes the mic area consume taps so they don't pass through to views
        // underneath.
        mRootView.findViewById(R.id.mic_layout).setOnClickListener(view -> {});

        hideMicButton = mRootView.findViewById(R.id.hide_mic);
        RxViewUtils.setOnClickListeners(hideMicButton, view -> {
            // The value is read from AudioRoomManager at click time, not cached when the slice is
            // set up.
            RoomRequest.hideMic(AudioRoomManager.getInstance().getHideMic(), AudioRoomManager.getInstance().getRoomId(), new HideMicCallback(MicControlSlice.this));
        });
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

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void open(CloseMicPanelEvent event) {
        hide(true);
    }

    /**
     * No threadMode is set, so EventBus uses its default and runs this on the thread that posted
     * the event.
     */
    @Subscribe
    public void canEnableEvent(HideMicEnableEvent event) {
        hideMicButton.setEnabled(true);
    }

    @Override
    protected Animation getCloseAnim() {
        return AnimationUtils.loadAnimation(getActivity(), R.anim.slide_out_bottom);
    }

    @Override
    protected Animation getOpenAnim() {
        return AnimationUtils.loadAnimation(getActivity(), R.anim.slide_in_bottom);
    }

    /**
     * Whatever the reason for hiding, the button is disabled afterwards, so it cannot send again
     * while the panel is closed or before HideMicEnableEvent re-enables it.
     */
    @Override
    public void hide(boolean animation) {
        super.hide(animation);
        hideMicButton.setEnabled(false);
    }

}
