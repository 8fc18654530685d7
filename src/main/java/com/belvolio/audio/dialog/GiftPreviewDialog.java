/*
 * Shows a dialog previewing one gift as an image and a "name x count" caption, with a close icon
 * and a confirm button that both only dismiss it. createContentView supplies the layout, initView
 * looks up the views and wires the two buttons, and setGift then fills the caption and image.
 * setGift needs initView to have run first, or the view fields are still null.
 */
package com.belvolio.audio.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvolio.R;
import com.lee.module_base.utils.ImageUtil;
import com.lee.module_base.view.dialog.CommonDialog;

public class GiftPreviewDialog extends CommonDialog {

    private ImageView giftIcon;
    private TextView giftName;

    private TextView confirmButton;
    private ImageView closeButton;

    public GiftPreviewDialog(Context context) {
        super(context);
    }


    @SuppressLint("SetTextI18n")
    public void setGift(String giftName, String giftUrl, int count) {
        if (!TextUtils.isEmpty(giftName)) {
            this.giftName.setText(giftName +" x "+count);
        }
        if (!TextUtils.isEmpty(giftUrl)) {
            ImageUtil.displayImage(getContext(), this.giftIcon, giftUrl, 0);
        }
    }

    @Override
    protected View createContentView(ViewGroup container) {
        return LayoutInflater.from(getContext()).inflate(R.layout.dialog_gift_preview, container, false);
    }

    @Override
    protected void initView() {
        closeButton = findViewById(R.id.close_image);
        giftIcon = findViewById(R.id.gift_icon);
        confirmButton = findViewById(R.id.to_send_tv);
        giftName = findViewById(R.id.tv_gift_name);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }
}
