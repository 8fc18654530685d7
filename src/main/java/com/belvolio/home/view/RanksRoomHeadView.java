/*
 * A constraint-layout header for the room ranking, built only by inflating one layout resource
 * into itself. All three constructors run the same inflation, so every instance looks the same.
 */
package com.belvolio.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.lee.module_base.R;

public class RanksRoomHeadView extends ConstraintLayout {
    public RanksRoomHeadView(Context context) {
        super(context);
        initView();
    }

    public RanksRoomHeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public RanksRoomHeadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.fra_rank_room_head_view_1, this);
    }
}
