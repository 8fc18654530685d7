package com.belvolio.user.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belvolio.R;
import com.lee.module_base.view.dialog.CommonDialog;

/**
 * Explains the top-notice section of the gift wall; opened from the tip icon of that section.
 * The confirm button only closes it.
 */
public class GiftTipDialog extends CommonDialog {
    public GiftTipDialog(Context context) {
        super(context);
    }

    @Override
    protected View createContentView(ViewGroup viewGroup) {
        return LayoutInflater.from(getContext()).inflate(R.layout.dialog_gift_tip, viewGroup, false);
    }

    @Override
    protected void initView() {
        findViewById(R.id.tv_gift_tip_sure).setOnClickListener(v -> dismiss());
    }
}
