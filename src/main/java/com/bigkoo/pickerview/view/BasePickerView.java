/*
 * The constructor builds the whole view tree from PickerOptions in one go: a vertical root holding
 * the title bar and an empty horizontal row. Subclasses fill that row through addColumn before the
 * dialog is shown. Confirm calls the subclass's returnData and then dismisses, while cancel only
 * dismisses. The bar and window settings are read only here, so changing them afterwards has no
 * effect on this picker.
 */
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.configure.PickerOptions;

/**
 * Android-PickerView (completes the held package): a bottom dialog with a title bar
 * (cancel, title, confirm) above a row of wheel columns.
 */
public abstract class BasePickerView {
    protected final PickerOptions mPickerOptions;
    /**
     * The row of wheels; each addColumn call adds one wheel with equal weight.
     */
    protected final LinearLayout columns;
    private final Dialog dialog;

    protected BasePickerView(PickerOptions options) {
        this.mPickerOptions = options;
        Context context = options.context;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        // 0 means unset, so white is used. The other colours below likewise stay at their platform
        // defaults when 0.
        root.setBackgroundColor(options.bgColorWheel != 0 ? options.bgColorWheel : Color.WHITE);

        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        if (options.bgColorTitle != 0) {
            bar.setBackgroundColor(options.bgColorTitle);
        }
        Button cancel = new Button(context);
        // Without a text of its own, the button uses the platform's cancel string.
        cancel.setText(options.textContentCancel != null ? options.textContentCancel : context.getString(android.R.string.cancel));
        if (options.textColorCancel != 0) {
            cancel.setTextColor(options.textColorCancel);
        }
        TextView title = new TextView(context);
        title.setGravity(Gravity.CENTER);
        title.setText(options.textContentTitle);
        if (options.textColorTitle != 0) {
            title.setTextColor(options.textColorTitle);
        }
        Button confirm = new Button(context);
        confirm.setText(options.textContentConfirm != null ? options.textContentConfirm : context.getString(android.R.string.ok));
        if (options.textColorConfirm != 0) {
            confirm.setTextColor(options.textColorConfirm);
        }
        bar.addView(cancel);
        // The title takes all the width left between the two buttons (width 0, weight 1).
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        bar.addView(confirm);
        root.addView(bar);

        columns = new LinearLayout(context);
        columns.setOrientation(LinearLayout.HORIZONTAL);
        root.addView(columns);

        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        dialog.setCancelable(options.cancelable);
        dialog.setCanceledOnTouchOutside(options.cancelable);
        Window window = dialog.getWindow();
        // Only the non-dialog mode docks the window at the bottom and stretches it to full width.
        if (window != null && !options.isDialog) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        cancel.setOnClickListener(v -> dismiss());
        // The listener is told first and the dialog then closes; an exception thrown by the
        // listener skips the dismiss.
        confirm.setOnClickListener(v -> {
            returnData(v);
            dismiss();
        });
    }

    /** Reports the current choice to the listener. */
    protected abstract void returnData(View v);

    protected NumberPicker addColumn() {
        NumberPicker picker = new NumberPicker(mPickerOptions.context);
        // Keeps the wheel's inner text field from taking focus, so values are scrolled rather than
        // typed.
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        // Wrapping follows the cyclic option as it stands when each column is added.
        picker.setWrapSelectorWheel(mPickerOptions.cyclic);
        columns.addView(picker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        return picker;
    }

    public void show() {
        dialog.show();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
