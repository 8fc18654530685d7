/*
 * Shows a bottom-entering menu of four options plus a cancel entry, reports the tapped entry to
 * one listener as a number, then closes. initViews makes this dialog the click handler for every
 * entry, and onClick maps each view id to a code from 1 to 5.
 */
package com.belvolio.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lee.module_base.R;
import com.lee.module_base.base.dialog.BaseBottomEnterDialog;

public class BottomMenuDialog extends BaseBottomEnterDialog implements View.OnClickListener {

    private TextView option1View;
    private TextView option2View;
    private TextView option3View;
    private TextView option4View;
    /**
     * Receives the chosen code; onClick calls it without a null check, so it must be set before
     * the user can tap an entry.
     */
    private OptionSelectedListener listener;

    public BottomMenuDialog(Context context) {
        super(context);
    }

    public void setOnOptionSelectedListener(OptionSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void initViews(Context context) {
        option1View = findViewById(R.id.tv_option1);
        option2View = findViewById(R.id.tv_option2);
        option3View = findViewById(R.id.tv_option3);
        option4View = findViewById(R.id.tv_option4);
        TextView option5View = findViewById(R.id.tv_cancel);
        option1View.setOnClickListener(this);
        option2View.setOnClickListener(this);
        option3View.setOnClickListener(this);
        option4View.setOnClickListener(this);
        option5View.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Codes follow the layout ids: tv_option1 gives 1 through tv_option4 giving 4, and the
        // cancel entry is also reported, as 5.
        switch (v.getId()) {
            case R.id.tv_option1:
                listener.onOptionSelected(1);
                break;
            case R.id.tv_option2:
                listener.onOptionSelected(2);
                break;
            case R.id.tv_option3:
                listener.onOptionSelected(3);
                break;
            case R.id.tv_option4:
                listener.onOptionSelected(4);
                break;
            case R.id.tv_cancel:
                listener.onOptionSelected(5);
                break;
        }
        // Runs after every click whatever the id, so the menu closes after any tap on one of its
        // five entries.
        dismiss();
    }

    @Override
    protected int layoutResId() {
        return R.layout.view_bottom_menu_dialog;
    }

    public interface OptionSelectedListener {
        void onOptionSelected(int option);
    }
}
