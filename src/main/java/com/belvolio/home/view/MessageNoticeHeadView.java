/*
 * A constraint-layout header whose whole content comes from inflating one layout resource into
 * itself. Each of the three constructors runs the same inflation, so it looks the same whether it
 * is built in code or from XML.
 */
package com.belvolio.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.lee.module_base.R;

public class MessageNoticeHeadView extends ConstraintLayout {
    public MessageNoticeHeadView(Context context) {
        super(context);
        initView();
    }

    public MessageNoticeHeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public MessageNoticeHeadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_notice_message_head, this);
    }
}
