/*
 * A recycler item click listener that drops a tap arriving within 400 ms of the last accepted one.
 * Subclasses put their handling in onItemClickDouble.
 */
package com.lee.module_base.view;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.Calendar;

public abstract class BaseNoDoubleItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    //两次点击间隔小于多少,则不调用onItemClickDouble()
    private static final int MIN_CLICK_DELAY_TIME = 400;
    private long lastClickTime = 0;


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        long currentTime = Calendar.getInstance().getTimeInMillis();
        // The gap must be strictly greater than 400 ms, and the first tap always passes since
        // lastClickTime starts at 0. A dropped tap does not reset the window, so taps at t, t+300
        // and t+450 run the callback for t and t+450.
        if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
            lastClickTime = currentTime;
            onItemClickDouble(adapter, view, position);
        }
    }

    /**
     * 两次点击间隔大于MIN_CLICK_DELAY_TIME,执行view的点击事件
     */
    public abstract void onItemClickDouble(BaseQuickAdapter adapter, View view, int position);
}
