package com.belvolio.room.view;

import android.content.Context;
import android.widget.CheckBox;
import android.widget.TextView;

import com.belvolio.R;
import com.lee.module_base.api.request.RoomRequest;
import com.lee.module_base.base.dialog.BaseBottomEnterDialog;
import com.lee.module_base.base.manager.AudioRoomManager;
import com.lee.module_base.utils.RxViewUtils;

/**
 * Mic seat image settings for one seat. Clearing resets the seat's image on the server; the
 * result (ClearMicImgCallback) reads the "all seats" box and the seat from this dialog.
 */
public class MicImageDialog extends BaseBottomEnterDialog {

    CheckBox defaultMicCheck;
    int micPosition;

    public MicImageDialog(Context context, int micPosition) {
        super(context);
        this.micPosition = micPosition;
    }

    @Override
    protected int layoutResId() {
        return R.layout.dialog_mic_image;
    }

    @Override
    protected void initViews(Context context) {
        defaultMicCheck = findViewById(R.id.cb_mic_image_all);
        TextView clearButton = findViewById(R.id.tv_mic_image_clear);
        TextView cancelButton = findViewById(R.id.tv_mic_image_cancel);
        RxViewUtils.setOnClickListeners(cancelButton, v -> dismiss());
        RxViewUtils.setOnClickListeners(clearButton, v -> {
            RoomRequest.clearMicImage(micPosition, AudioRoomManager.getInstance().getRoomId(), new ClearMicImgCallback(this));
            dismiss();
        });
    }
}
