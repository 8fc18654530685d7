/*
 * Builds a confirm dialog with two buttons on top of CommonDialog. createContentView inflates the
 * layout and keeps references to the title, the two content views and the sure and cancel buttons,
 * and the chained setters then fill those views and return this. Each button setter installs a
 * click handler that runs the optional ButtonListener and then dismisses. The setters dereference
 * the captured views, so they must be called after createContentView has run.
 */
package com.lee.module_base.view.dialog;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lee.module_base.R;
import com.lee.module_base.view.FontTextView;

/**
 * 带有按钮的对话框，确定、取消
 */
public class ProticalDialog extends CommonDialog {

    private FontTextView tvTitleDialog;
    private TextView tvContentDialog;
    private TextView tvContentDialog2;
    private TextView tvSureDialog;
    private TextView tvCancelDialog;

    public ProticalDialog(Context context) {
        super(context);
    }

    @Override
    protected View createContentView(ViewGroup container) {
        // The layout is inflated with no parent, so the container argument is unused, and the
        // views found here are the ones every setter writes to.
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_protical_button, null, false);
        tvTitleDialog = contentView.findViewById(R.id.tv_title_dialog);
        tvContentDialog = contentView.findViewById(R.id.tv_content_dialog);
        tvContentDialog2 = contentView.findViewById(R.id.tv_content_dialog_2);
        tvSureDialog = contentView.findViewById(R.id.tv_sure_dialog);
        tvCancelDialog = contentView.findViewById(R.id.tv_cancel_dialog);
        return contentView;
    }

    @Override
    protected void initView() {

    }

    /**
     * The title is shown even for a null string, which leaves it empty.
     */
    public ProticalDialog setTitle(String title) {
        tvTitleDialog.setVisibility(View.VISIBLE);
        if (tvTitleDialog != null) {
            tvTitleDialog.setText(title);
        }
        return this;
    }

    /**
     * A resource id of 0 still makes the title visible but leaves its text unchanged.
     */
    public ProticalDialog setTitleRes(int titleResId) {
        tvTitleDialog.setVisibility(View.VISIBLE);
        if (tvTitleDialog != null && titleResId != 0) {
            tvTitleDialog.setText(titleResId);
        }
        return this;
    }

    public ProticalDialog setContent(String content) {
        tvContentDialog.setVisibility(View.VISIBLE);
        if (tvContentDialog != null) {
            tvContentDialog.setText(content);
        }
        return this;
    }

    /**
     * A null or empty string hides the second content view entirely (GONE), so it takes no space;
     * any other text shows it.
     */
    public ProticalDialog setContent2(String content) {
        if (!TextUtils.isEmpty(content)) {
            tvContentDialog2.setVisibility(View.VISIBLE);
            if (tvContentDialog2 != null) {
                tvContentDialog2.setText(content);
            }
        } else {
            tvContentDialog2.setVisibility(View.GONE);
        }
        return this;
    }

    /**
     * LinkMovementMethod is set so that clickable spans inside the builder respond to taps.
     */
    public ProticalDialog setContent(SpannableStringBuilder contentBuilder) {
        tvContentDialog.setVisibility(View.VISIBLE);
        if (tvContentDialog != null) {
            tvContentDialog.setMovementMethod(LinkMovementMethod.getInstance());
            tvContentDialog.setText(contentBuilder);
        }
        return this;
    }

    /**
     * As with the title, id 0 makes the content visible without changing its text.
     */
    public ProticalDialog setContentRes(int contentResId) {
        tvContentDialog.setVisibility(View.VISIBLE);
        if (tvContentDialog != null && contentResId != 0) {
            tvContentDialog.setText(contentResId);
        }
        return this;
    }

    /**
     * Null text skips both the label and the click handler. Otherwise a tap runs the listener, if
     * there is one, before the dialog closes.
     */
    public ProticalDialog setSure(String content, final ButtonListener listener) {
        if (tvSureDialog != null && content != null) {
            tvSureDialog.setText(content);
            tvSureDialog.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener == null) {
                        dismiss();
                    } else {
                        listener.clickListener();
                        dismiss();
                    }
                }
            });
        }
        return this;
    }

    /**
     * Resource id 0 skips both the label and the click handler, so the button keeps its layout
     * defaults.
     */
    public ProticalDialog setSure(int contentResId, final ButtonListener listener) {
        if (tvSureDialog != null && contentResId != 0) {
            tvSureDialog.setText(contentResId);
            tvSureDialog.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener == null) {
                        dismiss();
                    } else {
                        listener.clickListener();
                        dismiss();
                    }
                }
            });
        }
        return this;
    }

    /**
     * Same as the string version, except that resource id 0 leaves the cancel button without a
     * handler from this class.
     */
    public ProticalDialog setCancel(int contentResId, final ButtonListener listener) {
        if (tvCancelDialog != null && contentResId != 0) {
            tvCancelDialog.setText(contentResId);
            tvCancelDialog.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener == null) {
                        dismiss();
                    } else {
                        listener.clickListener();
                        dismiss();
                    }
                }
            });
        }
        return this;
    }

    /**
     * A tap calls the listener first, then dismisses; null text installs nothing.
     */
    public ProticalDialog setCancel(String content, final ButtonListener listener) {
        if (tvCancelDialog != null && content != null) {
            tvCancelDialog.setText(content);
            tvCancelDialog.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener == null) {
                        dismiss();
                    } else {
                        listener.clickListener();
                        dismiss();
                    }
                }
            });
        }
        return this;
    }

    /**
     * One flag controls both closing on an outside touch and closing with the back key.
     */
    public ProticalDialog setCancelableDialog(boolean isCancel) {
        setCanceledOnTouchOutside(isCancel);
        setCancelable(isCancel);
        return this;
    }

    /**
     * Hides the cancel button with GONE so that it takes no space in the layout.
     */
    public ProticalDialog cancelGone() {
        if (tvCancelDialog != null) {
            tvCancelDialog.setVisibility(View.GONE);
        }
        return this;
    }

    /**
     * Called on the click before the dialog is dismissed.
     */
    public interface ButtonListener {
        void clickListener();
    }

}
