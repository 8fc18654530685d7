/*
 * Message dialog that the caller fills through the setters after construction and before showing
 * it. A button becomes visible only when its setter is called; otherwise it keeps the visibility
 * from the layout.
 */
package com.belvolio.room.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.belvolio.R;

/**
 * A message with a gold count and two buttons. Each button runs its action (if any) and then
 * closes the dialog.
 */
public class MessageDialog extends Dialog {

    private final TextView contentView;
    private final TextView countView;
    private final TextView cancelButton;
    private final TextView confirmButton;

    public MessageDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_room_message);
        contentView = findViewById(R.id.tv_message_content);
        countView = findViewById(R.id.tv_message_count);
        cancelButton = findViewById(R.id.tv_message_cancel);
        confirmButton = findViewById(R.id.tv_message_confirm);
    }

    public void setCount(int count) {
        countView.setText(String.valueOf(count));
    }

    public void setContent(String content) {
        contentView.setText(content);
    }

    public void setCancelButton(int textRes, Runnable action) {
        bindButton(cancelButton, textRes, action);
    }

    public void setConfirmButton(int textRes, Runnable action) {
        bindButton(confirmButton, textRes, action);
    }

    /**
     * textRes is a string resource id, not literal text. Calling a setter again replaces both the
     * label and the click action.
     */
    private void bindButton(TextView button, int textRes, Runnable action) {
        button.setText(textRes);
        button.setVisibility(View.VISIBLE);
        button.setOnClickListener(v -> {
            // The action runs before dismiss, so the dialog is still showing while the action
            // executes; a null action just closes it.
            if (action != null) {
                action.run();
            }
            dismiss();
        });
    }
}
