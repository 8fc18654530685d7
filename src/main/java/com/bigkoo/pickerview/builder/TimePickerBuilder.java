package com.bigkoo.pickerview.builder;

import android.content.Context;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;

import java.util.Calendar;

/**
 * Android-PickerView's TimePickerBuilder: the library's name for the held builder
 * {@link com.bigkoo.pickerview.b.b}, with the library's names for the setters callers use by name.
 */
public class TimePickerBuilder extends com.bigkoo.pickerview.b.b {

    public TimePickerBuilder(Context context, OnTimeSelectListener listener) {
        super(context, listener);
    }

    public TimePickerBuilder setType(boolean[] type) {
        a(type);
        return this;
    }

    public TimePickerBuilder setDate(Calendar date) {
        a(date);
        return this;
    }

    public TimePickerBuilder setRangDate(Calendar startDate, Calendar endDate) {
        a(startDate, endDate);
        return this;
    }

    public TimePickerBuilder setLabel(String year, String month, String day, String hours, String minutes, String seconds) {
        a(year, month, day, hours, minutes, seconds);
        return this;
    }

    public TimePickerBuilder setLineSpacingMultiplier(float lineSpacingMultiplier) {
        a(lineSpacingMultiplier);
        return this;
    }

    public TimePickerView build() {
        return a();
    }
}
