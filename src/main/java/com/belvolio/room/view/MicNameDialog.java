/*
 * Bottom dialog for the custom name of one mic in the current room. Confirm sends a non-empty
 * trimmed name with SetMicNameCallback, and clear sends a clear request with ClearMicNameCallback.
 * Both dismiss without waiting for the reply, so AudioRoomManager is updated only later by those
 * callbacks.
 */
package com.belvolio.room.view;

import android.content.Context;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.lee.module_base.R;
import com.lee.module_base.api.request.RoomRequest;
import com.lee.module_base.base.dialog.BaseBottomEnterDialog;
import com.lee.module_base.base.manager.AudioRoomManager;
import com.lee.module_base.utils.RxViewUtils;

public class MicNameDialog extends BaseBottomEnterDialog {

    private TextView cancelButton;
    private TextView confirmButton;


    private EditText nameInput;


    private TextView clearButton;
    /**
     * Read by both callbacks when their reply arrives.
     */
    int micIndex;
    public MicNameDialog(Context context, int micIndex, String micName) {
        super(context);
        this.micIndex = micIndex;
        // The prefill works only if nameInput is already bound when this body runs, that is, if
        // super(context) led to initViews; otherwise the field is null and micName is not shown.
        if(nameInput != null && !TextUtils.isEmpty(micName)) {
            nameInput.setText(micName);
        }
    }

    @Override
    protected void initViews(Context context) {
        bindViews();
    }

    private void bindViews() {
        TextView titleTextView = rootView.findViewById(R.id.tv_title);

        clearButton = rootView.findViewById(R.id.tv_clear);


        nameInput = rootView.findViewById(R.id.et_input);


        cancelButton = rootView.findViewById(R.id.tv_cancel);
        confirmButton = rootView.findViewById(R.id.tv_confirm);

        RxViewUtils.setOnClickListeners(cancelButton, v -> {
            dismiss();
        });

        RxViewUtils.setOnClickListeners(clearButton, v -> {
            RoomRequest.clearMicName(micIndex,AudioRoomManager.getInstance().getRoomId(),new ClearMicNameCallback(this));
            dismiss();
        });


        RxViewUtils.setOnClickListeners(confirmButton, v -> {
            String name = nameInput.getText().toString().trim();

            // Empty input sends nothing but still closes the dialog.
            if(!TextUtils.isEmpty(name)) {
                RoomRequest.customMicName(name,micIndex,AudioRoomManager.getInstance().getRoomId(),new SetMicNameCallback(this,name));
            }
            dismiss();
        });
    }

    @Override
    protected int layoutResId() {
        return R.layout.dialog_custom_mic_name;
    }
}
