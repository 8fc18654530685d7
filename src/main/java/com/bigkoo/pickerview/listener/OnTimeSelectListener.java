package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

/** Android-PickerView (completes the held package): the chosen date. */
public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
