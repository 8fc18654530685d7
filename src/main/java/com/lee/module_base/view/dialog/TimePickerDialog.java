/*
 * Opens a year-month-day wheel picker from the pickerview builder library and reports the chosen
 * date through DateListener. The allowed range runs from 50 to 17 years before today, and the
 * title bar, labels and colours are styled before build().show().
 */
package com.lee.module_base.view.dialog;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.lee.module_base.R;
import com.lee.module_base.utils.DateTimeUtils;

import java.util.Calendar;
import java.util.Date;

public class TimePickerDialog {
    public static void show(Context content, Calendar selectCalendar, final DateListener listener) {
        Calendar endDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        int year = endDate.get(Calendar.YEAR);
        int month = endDate.get(Calendar.MONTH);
        int day = endDate.get(Calendar.DAY_OF_MONTH);
        // Both bounds keep today's month and day and shift only the year: with current year Y, the
        // range is Y-50 to Y-17. A lenient Calendar rolls a February 29 into March 1 when the
        // shifted year is not a leap year.
        startDate.set(year - 50, month, day);
        endDate.set(year - 17, month, day);

        // With no caller value, the wheels start at year 2000 on today's month and day.
        if (selectCalendar == null) {//默认值
            selectCalendar = Calendar.getInstance();
            selectCalendar.set(2000, month, day);
        }

        //时间选择器
        TimePickerBuilder pvTime = new TimePickerBuilder(content, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // A null listener makes selection a no-op; otherwise it gets the Date, its text in
                // DateTimeUtils' year-month-day pattern, and its epoch milliseconds.
                if (listener != null) {
                    String time = DateTimeUtils.date2String(date, DateTimeUtils.getYYYY_MM_DD());
                    listener.selectDate(date, time, date.getTime());
                }
            }
        });
        // The flags are year, month, day, hour, minute, second, so only the three date wheels
        // appear.
        pvTime.setType(new boolean[]{true, true, true, false, false, false});
        // A single-space label leaves the cancel slot visually blank.
        pvTime.setCancelText(" ");
        pvTime.setSubmitText(content.getString(R.string.time_picker_confirm));
        pvTime.setContentTextSize(16);
        pvTime.setTitleText("");
        pvTime.isDialog(true);
        // Taps outside the picker do not close it.
        pvTime.setOutSideCancelable(false);
        pvTime.setCancelColor(Color.BLACK);
        pvTime.setSubmitColor(content.getResources().getColor(R.color.domain));
        pvTime.setTitleBgColor(content.getResources().getColor(R.color.c_ffffff));
        pvTime.setDividerColor(Color.WHITE);
        pvTime.setTitleColor(Color.GRAY);
        pvTime.setTextColorOut(content.getResources().getColor(R.color.c_242323));

        pvTime.setSubCalSize(-1);
        pvTime.setDate(selectCalendar);
        pvTime.setRangDate(startDate, endDate);
        pvTime.setLabel("", "", "", "", "", "");
        pvTime.isCenterLabel(true);
        pvTime.isCyclic(false);
        pvTime.setLineSpacingMultiplier(2f);
        pvTime.build().show();
    }

    public interface DateListener {
        void selectDate(Date date, String time, long ss);
    }
}
