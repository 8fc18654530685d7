/*
 * A plain mutable holder. The builders write its public fields, BasePickerView reads the texts,
 * colours and window flags while building the dialog, and the subclasses read the listeners and
 * date settings. pickerType is fixed at construction: 1 for option lists, 2 for dates.
 */
package com.bigkoo.pickerview.configure;

import android.content.Context;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

/**
 * Android-PickerView options (completes the held com.bigkoo.pickerview package): what the
 * builders collect and the picker views read. 0 for a colour or size means "default".
 */
public class PickerOptions {
    public static final int TYPE_PICKER_OPTIONS = 1;
    public static final int TYPE_PICKER_TIME = 2;

    public final int pickerType;
    public Context context;
    public OnOptionsSelectListener optionsSelectListener;
    public OnTimeSelectListener timeSelectListener;

    /** Time columns shown: year, month, day, hours, minutes, seconds. */
    public boolean[] type = new boolean[]{true, true, true, false, false, false};
    public Calendar date;
    public Calendar startDate;
    public Calendar endDate;
    public String label_year;
    public String label_month;
    public String label_day;
    public String label_hours;
    public String label_minutes;
    public String label_seconds;

    public String textContentTitle;
    public String textContentConfirm;
    public String textContentCancel;
    public int textColorTitle;
    public int textColorConfirm;
    public int textColorCancel;
    public int textColorCenter;
    public int textColorOut;
    public int bgColorWheel;
    public int bgColorTitle;
    public int dividerColor;
    public int textSizeSubmitCancel;
    public int textSizeContent;
    public float lineSpacingMultiplier = 1.6f;
    /**
     * Passed to NumberPicker.setWrapSelectorWheel for every column.
     */
    public boolean cyclic;
    /**
     * True by default, so the back button and a tap outside close the picker.
     */
    public boolean cancelable = true;
    /**
     * False docks the dialog at the bottom at full width.
     */
    public boolean isDialog;
    public boolean isCenterLabel = true;

    public PickerOptions(int pickerType) {
        this.pickerType = pickerType;
    }
}
