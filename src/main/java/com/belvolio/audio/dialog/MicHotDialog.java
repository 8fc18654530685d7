/*
 * Offers three actions on the room's mic-hot setting from a bottom dialog: turning it on, turning
 * it off, or zeroing every seat's value. Each action calls RoomRequest with the current room id
 * from AudioRoomManager. On success it updates the in-memory AudioRoomManager state, posts
 * MicChangeEvent, also posts MicHotSwitchEvent when the on/off state changed, and then dismisses.
 * Turning off and zeroing both ask for confirmation in a TwoButtonDialog first; turning on does
 * not. Each time the dialog opens, show recomputes which controls are visible from the room's
 * current setting.
 */
package com.belvolio.audio.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.belvolio.R;
import com.belvolio.room.gift.MicHotSwitchEvent;
import com.lee.module_base.api.bean.event.MicChangeEvent;
import com.lee.module_base.api.bean.room.MicInfo;
import com.lee.module_base.api.bean.room.RoomInfoBean;
import com.lee.module_base.api.request.RoomRequest;
import com.lee.module_base.base.dialog.BaseBottomEnterDialog;
import com.lee.module_base.base.manager.AudioRoomManager;
import com.lee.module_base.base.request.callback.RequestCallback;
import com.lee.module_base.base.request.exception.ApiException;
import com.lee.module_base.utils.AppUtils;
import com.lee.module_base.utils.RxViewUtils;
import com.lee.module_base.view.dialog.TwoButtonDialog;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MicHotDialog extends BaseBottomEnterDialog {

    private TextView hotOpenButton;
    private TextView hotCloseButton;
    private TextView hotStatusText;

    public MicHotDialog(Context context) {
        super(context);
    }

    /**
     * Zeroing leaves the show flag as it was. After the server call succeeds it sets micHot to 0
     * on each local MicInfo and posts only MicChangeEvent, since the on/off state did not change.
     */
    private void showClearConfirm(View view){
        new TwoButtonDialog(getContext()).setSure(R.string.confirm, new TwoButtonDialog.ButtonListener() {
            @Override
            public void clickListener() {
                // The room id is read when the user confirms, not when this dialog was opened.
                RoomRequest.clearRoomMicHot(AudioRoomManager.getInstance().getRoomId(), new RequestCallback<RoomInfoBean>() {
                    @Override
                    public void onSuccess(RoomInfoBean result) {
                        List<MicInfo> micInfoList = AudioRoomManager.getInstance().getMicInfoList();
                        // With a null seat list the local reset is skipped, but the event is still
                        // posted and the dialog still closes.
                        if (micInfoList!=null){
                            for (MicInfo micInfo : micInfoList) {
                                micInfo.setMicHot(0L);
                            }
                        }
                        EventBus.getDefault().post(new MicChangeEvent());
                        dismiss();
                    }

                    @Override
                    public void onError(ApiException ex) {

                    }
                });
            }
        }).setCancel(com.lee.module_base.R.string.cancel,null).setContent(AppUtils.getString(R.string.clear_hot_confirm_content))
                .show();
    }

    /**
     * Turning on changes no seat values. Once the request succeeds it only sets the room's show
     * flag and posts both events.
     */
    private void enableMicHot(View view){
        RoomRequest.changeRoomMicHot(AudioRoomManager.getInstance().getRoomId(), true, new RequestCallback<RoomInfoBean>() {
            @Override
            public void onSuccess(RoomInfoBean result) {
                AudioRoomManager.getInstance().getRoomInfoBean().setRoomMicHotShow(true);
                EventBus.getDefault().post(new MicChangeEvent());
                EventBus.getDefault().post(new MicHotSwitchEvent());
                dismiss();

            }

            @Override
            public void onError(ApiException ex) {

            }
        });
    }

    /**
     * Turning off clears the show flag and also sets every seat's micHot to 0. Local seat values
     * therefore start from 0 if the setting is turned on again.
     */
    private void disableMicHot(View view){
        new TwoButtonDialog(getContext()).setSure(R.string.confirm, new TwoButtonDialog.ButtonListener() {
            @Override
            public void clickListener() {
                RoomRequest.changeRoomMicHot(AudioRoomManager.getInstance().getRoomId(), false, new RequestCallback<RoomInfoBean>() {
                    @Override
                    public void onSuccess(RoomInfoBean result) {
                        AudioRoomManager.getInstance().getRoomInfoBean().setRoomMicHotShow(false);
                        List<MicInfo> micInfoList = AudioRoomManager.getInstance().getMicInfoList();
                        if (micInfoList!=null&&micInfoList.size()>0){
                            for (MicInfo micInfo : micInfoList) {
                                micInfo.setMicHot(0L);
                            }
                        }
                        EventBus.getDefault().post(new MicChangeEvent());
                        EventBus.getDefault().post(new MicHotSwitchEvent());
                        dismiss();
                    }

                    @Override
                    public void onError(ApiException ex) {

                    }
                });
            }
        }).setCancel(com.lee.module_base.R.string.cancel,null).setContent(AppUtils.getString(R.string.close_hot_confirm_content))
                .show();
    }

    @Override
    protected void initViews(Context contetx) {
        hotOpenButton = rootView.findViewById(R.id.mic_hot_open);
        hotStatusText = rootView.findViewById(R.id.mic_hot_status);
        hotCloseButton = rootView.findViewById(R.id.mic_hot_close);
        // The status text, visible only while the setting is on, is the turn-off control. The
        // button named close starts the zeroing confirmation, not the turn-off.
        RxViewUtils.setOnClickListeners(hotOpenButton, this::enableMicHot);
        RxViewUtils.setOnClickListeners(hotStatusText, this::disableMicHot);
        RxViewUtils.setOnClickListeners(hotCloseButton, this::showClearConfirm);
    }

    @Override
    public void show() {
        // Visibility is recomputed after super.show, so every opening reflects the room setting at
        // that moment.
        super.show();
        updateHotViews();
    }

    private void updateHotViews(){
        // A missing room info counts as the setting being off, so only the open button is shown.
        if (AudioRoomManager.getInstance().getRoomInfoBean()!=null&&AudioRoomManager.getInstance().getRoomInfoBean().isRoomMicHotShow()){
            hotOpenButton.setVisibility(View.GONE);
            hotCloseButton.setVisibility(View.VISIBLE);
            hotStatusText.setVisibility(View.VISIBLE);
        }else {
            hotOpenButton.setVisibility(View.VISIBLE);
            hotCloseButton.setVisibility(View.GONE);
            hotStatusText.setVisibility(View.GONE);
        }
    }

    @Override
    protected int layoutResId() {
        return R.layout.dialog_mic_hot_choice;
    }
}
