/*
 * Dialog that uses CommonDialog's createContentView hook to inflate tip_dialog_layout, with
 * initView only looking up the sure text view.
 */
package com.belvolio.user.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lee.module_base.R;
import com.lee.module_base.view.dialog.CommonDialog;

public class TipDialog extends CommonDialog {
    public TipDialog(Context context) {
        super(context);
    }

    @Override
    protected View createContentView(ViewGroup viewGroup) {
        return LayoutInflater.from(getContext()).inflate(R.layout.tip_dialog_layout, viewGroup, false);
    }

    @Override
    protected void initView() {
        TextView okTv = findViewById(R.id.tv_sure);
    }
}
