/*
 * Presents an invitation to take a mic seat, with the message's avatar and nickname and accept and
 * refuse buttons. showInvite stores the message, fills the views and opens the dialog. The class
 * itself is the click Consumer for both buttons, and accept routes each click by view id.
 * Accepting asks for the RECORD_AUDIO permission and moves the current user onto the message's
 * seat number only if it is granted. Refusing reports the refusal through RoomRequest with the
 * current user's id and the message's user and room ids.
 */
package com.belvolio.audio.dialog;

import android.Manifest;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvolio.R;
import com.belvolio.chat.utils.PermissionRequest;
import com.lee.module_base.api.request.RoomRequest;
import com.lee.module_base.base.dialog.BaseBottomEnterDialog;
import com.lee.module_base.base.manager.AudioRoomManager;
import com.lee.module_base.base.manager.UserManager;
import com.lee.module_base.base.request.manager.UrlManager;
import com.lee.module_base.base.rongCloud.ws.message.RoomInviteMicMessage;
import com.lee.module_base.utils.ImageUtil;
import com.lee.module_base.utils.RxViewUtils;
import io.reactivex.functions.Consumer;

public class MicInviteDialog extends BaseBottomEnterDialog implements Consumer<View> {

    private ImageView avatarView;
    private TextView nicknameView;
    private TextView acceptButton;
    private TextView refuseButton;

    /**
     * Set by showInvite and read again when the permission callback fires. A newer showInvite
     * before the grant therefore changes which seat is taken.
     */
    private RoomInviteMicMessage inviteMessage;

    public MicInviteDialog(Context context) {
        super(context);
    }

    private void bindViews(View view) {
        avatarView = view.findViewById(R.id.mic_invite_avatar);
        nicknameView = view.findViewById(R.id.mic_invite_nickname);
        acceptButton = view.findViewById(R.id.invite_accept);
        refuseButton = view.findViewById(R.id.invite_refuse);
        // Both buttons share this object as their Consumer, and accept tells them apart by view
        // id.
        RxViewUtils.setOnClickListeners(acceptButton, this);
        RxViewUtils.setOnClickListeners(refuseButton, this);
    }

    @Override
    protected void initViews(Context contetx) {
        bindViews(rootView);
    }

    public void showInvite(RoomInviteMicMessage inviteMessage) {
        this.inviteMessage = inviteMessage;
        String nickName = inviteMessage.getNickName();
        String avatarUrl = inviteMessage.getHeadPic();
        nicknameView.setText(nickName);
        ImageUtil.displayStaticImage(getContext(), avatarView, UrlManager.getRealHeadPath(avatarUrl));
        // show comes last, so the nickname and avatar are filled in before the dialog appears.
        show();
    }

    @Override
    protected int layoutResId() {
        return R.layout.dialog_mic_invite_layout;
    }

    @Override
    public void accept(View view) throws Exception {
        // Clicks made before any invite has been shown do nothing and leave the dialog open.
        if (inviteMessage == null) {
            return;
        }
        // The dialog closes before the permission prompt, so it is gone however the permission
        // request ends.
        dismiss();
        switch (view.getId()) {
            case R.id.invite_accept:
                PermissionRequest.PermissionBuilder builder = PermissionRequest.PermissionBuilder.from(getContext());
                builder.withPermissions(Manifest.permission.RECORD_AUDIO);
                PermissionRequest request = builder.build();
                request.show2(new PermissionRequest.PermissionCallbackAdapter() {
                    @Override
                    public void onPermissionGranted() {
                        // Runs only when the permission is granted. A denial or an error leaves
                        // the user off the seat.
                        AudioRoomManager.getInstance().upMic(inviteMessage.micNumber, true, true);
                    }

                    @Override
                    public void onPermissionError(Throwable throwable) {

                    }
                });


                break;
            case R.id.invite_refuse:
                dismiss();
                RoomRequest.refuseUpMic(UserManager.getInstance().getUserId(), inviteMessage.userId, inviteMessage.roomId);
                break;
        }

    }
}
