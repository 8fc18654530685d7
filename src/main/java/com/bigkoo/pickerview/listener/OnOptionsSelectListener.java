package com.bigkoo.pickerview.listener;

import android.view.View;

/** Android-PickerView (completes the held package): the chosen index of each column. */
public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
