/*
 * Bottom dialog that asks for a gift count and hands one int to a NumberCallback. Confirm trims
 * the typed text: empty or unparsable text gives 1, values above 1314 become 1314, and the dialog
 * then dismisses whatever the outcome; cancel only dismisses.
 */
package com.belvolio.room.view;

import android.content.Context;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.lee.module_base.R;
import com.lee.module_base.base.dialog.BaseBottomEnterDialog;
import com.lee.module_base.utils.RxViewUtils;
import com.lee.module_base.view.kpswitch.util.KeyboardUtil;

public class GiftNumberDialog extends BaseBottomEnterDialog {
    private EditText numberInput;
    private TextView cancelButton;
    private TextView confirmButton;
    /**
     * May be null; every call site checks it, and the number is then simply dropped.
     */
    private NumberCallback listener;
    public GiftNumberDialog(Context context,NumberCallback listener) {
        super(context);
        this.listener = listener;
    }

    private void bindViews() {
        TextView titleTextView = rootView.findViewById(R.id.tv_title);
        numberInput = rootView.findViewById(R.id.et_input);
        cancelButton = rootView.findViewById(R.id.tv_cancel);
        confirmButton = rootView.findViewById(R.id.tv_confirm);

        RxViewUtils.setOnClickListeners(cancelButton, v -> {
            dismiss();
        });

        RxViewUtils.setOnClickListeners(confirmButton, v -> {
            String s = numberInput.getText().toString().trim();
            if(TextUtils.isEmpty(s)) {
                if (listener != null) {
                    listener.onNumberSelected(1);
                }
            } else {
                try {
                    // Integer.valueOf throws NumberFormatException for text like "abc" or
                    // "99999999999" (past the int range), so both reach the catch and give 1.
                    Integer integer = Integer.valueOf(s);
                    // Only the upper bound is enforced: "2000" gives 1314, while "0" or "-5" pass
                    // through as typed.
                    if (integer > 1314) {
                        integer = 1314;
                    }
                    if (listener != null) {
                        listener.onNumberSelected(integer);
                    }
                } catch (Exception e) {
                    if (listener != null) {
                        listener.onNumberSelected(1);
                    }
                }
            }
            dismiss();
        });
        // Raises the soft keyboard for the input as soon as the views are bound.
        KeyboardUtil.showKeyboard(numberInput);
    }

    @Override
    protected void initViews(Context context) {
        bindViews();
    }

    @Override
    protected int layoutResId() {
        return R.layout.dialog_gift_number;
    }

    public interface NumberCallback {
        void onNumberSelected(int number);
    }
}
