/*
 * Handles a tap on one item of a seat's menu, for the seat in micInfo on the host slice's
 * activity. Each item id picks one action: mute, unmute, lock or unlock through the
 * activity-scoped RoomMicViewModel, taking or jumping to the seat through AudioRoomManager,
 * opening the online list, or opening the seat's image or name dialog. Unlisted ids and cancelling
 * do nothing.
 */
package com.belvolio.room.slice;

import android.Manifest;

import androidx.lifecycle.ViewModelProviders;

import com.belvolio.chat.utils.PermissionRequest;
import com.belvolio.room.activity.RoomOnlineActivity;
import com.belvolio.room.view.MicImageDialog;
import com.belvolio.room.view.MicNameDialog;
import com.belvolio.room.viewmodel.RoomMicViewModel;
import com.lee.module_base.R;
import com.lee.module_base.api.bean.room.MicInfo;
import com.lee.module_base.base.manager.AudioRoomManager;
import com.lee.module_base.view.dialog.DialogList;
import com.lee.module_base.view.dialog.TwoButtonDialog;

class MicItemClickListener implements DialogList.OnDialogItemClickListener {
    final RoomMicSlice host;
    final MicInfo micInfo;

    MicItemClickListener(RoomMicSlice host, MicInfo micInfo) {
        this.host = host;
        this.micInfo = micInfo;
    }

    @Override
    public void onDialogItemClick(DialogList.Item item, int position) {
        // ViewModelProviders.of on the activity returns the ViewModel held by that activity, so
        // these calls reach the same RoomMicViewModel the rest of the room uses.
        RoomMicViewModel micViewModel = ViewModelProviders.of(host.getActivity()).get(RoomMicViewModel.class);
        // itemId 为菜单项编号
        int id=(int) item.itemId;
        switch (id) {
            case 666:
                // Both the seat number and the room id come from micInfo, as they do for lock,
                // unlock and unmute.
                micViewModel.muteMic(micInfo.getMicNumber(), micInfo.getRoomId());
                break;
            case 1111:
                // The user must confirm before jumpMic moves them to this seat.
                new TwoButtonDialog(host.getActivity()).setContent(host.getActivity().getString(R.string.jump_mic_tintt2))
                        .setSure(R.string.sure, new TwoButtonDialog.ButtonListener() {
                            @Override
                            public void clickListener() {
                                AudioRoomManager.getInstance().jumpMic(micInfo.getMicNumber());

                            }
                        }).setCancel(R.string.cancel, null).show();
                break;
            case 999:
                // A locked seat ignores this item.
                if (micInfo.getMicState() != MicInfo.MIC_STATE_LOCK) {

                    // While request_audio_permission is set, RECORD_AUDIO is requested first.
                    // Granting it clears the flag and takes the seat; a failure keeps the flag
                    // set, so the next tap asks again. With the flag clear, the seat is taken
                    // directly.
                    if (AudioRoomManager.getInstance().request_audio_permission) {
                        PermissionRequest.PermissionBuilder builder = PermissionRequest.PermissionBuilder.from(host.getActivity());
                        builder.withPermissions(Manifest.permission.RECORD_AUDIO);
                        builder.build().show2(new PermissionRequest.PermissionCallbackAdapter() {
                            @Override
                            public void onPermissionGranted() {
                                AudioRoomManager.getInstance().request_audio_permission = false;
                                AudioRoomManager.getInstance().upMic(micInfo.getMicNumber());
                            }

                            @Override
                            public void onPermissionError(Throwable cause) {
                                AudioRoomManager.getInstance().request_audio_permission = true;
                            }
                        });
                    } else {
                        AudioRoomManager.getInstance().upMic(micInfo.getMicNumber());
                    }
                }

                break;
            case 555:
                // Hosts and admins open the list with mode 1 and everyone else with mode 2, along
                // with this seat's number.
                RoomOnlineActivity.start(host.getActivity(), (host.getActivity().isRoomHost() || host.getActivity().isRoomAdmin()) ? 1 : 2, micInfo.getMicNumber());
                break;
            case 444:
                micViewModel.lockMic(micInfo.getMicNumber(), micInfo.getRoomId());
                break;
            case 333:
                micViewModel.unlockMic(micInfo.getMicNumber(), micInfo.getRoomId());
                break;
            case 222:
                new MicImageDialog(host.getActivity(), micInfo.getMicNumber()).show();
                break;
            case 111:
                new MicNameDialog(host.getActivity(), micInfo.getMicNumber(), micInfo.getMicName()).show();
                break;
            case 777:
                micViewModel.unmuteMic(micInfo.getMicNumber(), micInfo.getRoomId());
                break;
        }
    }

    @Override
    public void onCancel() {

    }
}
