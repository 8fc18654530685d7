/*
 * All six wheels are always built and the ones turned off are hidden, so wheels[i] always lines up
 * with FIELDS[i]. Year and month changes rerun fitDays to set the day column's length. Confirm
 * builds a Calendar from every wheel, including hidden ones at their initial values, clamps it to
 * the range and hands its Date to the listener.
 */
package com.bigkoo.pickerview.view;

import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.Calendar;

/**
 * Android-PickerView (completes the held package): a date/time picker with the columns that
 * PickerOptions.type turns on (year, month, day, hours, minutes, seconds), kept inside the
 * start..end range; days follow the chosen month.
 */
public class TimePickerView extends BasePickerView {
    private final NumberPicker[] wheels = new NumberPicker[6];
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    public TimePickerView(PickerOptions options) {
        super(options);
        Calendar start = options.startDate;
        Calendar end = options.endDate;
        Calendar date = options.date != null ? options.date : Calendar.getInstance();
        int startYear = start != null ? start.get(Calendar.YEAR) : 1900;
        int endYear = end != null ? end.get(Calendar.YEAR) : 2100;
        // Column ranges in column order; the year span comes from the start and end years, or
        // 1900..2100 by default.
        int[][] ranges = {{startYear, endYear}, {1, 12}, {1, 31}, {0, 23}, {0, 59}, {0, 59}};
        for (int i = 0; i < 6; i++) {
            NumberPicker wheel = addColumn();
            wheel.setMinValue(ranges[i][0]);
            wheel.setMaxValue(ranges[i][1]);
            // Calendar months run from 0 to 11, so the month wheel shows the field plus 1: March
            // is 2 and shows as 3.
            int value = date.get(FIELDS[i]) + (i == 1 ? 1 : 0);
            wheel.setValue(Math.max(ranges[i][0], Math.min(ranges[i][1], value)));
            // null shows every column; a shorter array hides the columns past its end.
            boolean shown = options.type == null || (i < options.type.length && options.type[i]);
            wheel.setVisibility(shown ? View.VISIBLE : View.GONE);
            wheels[i] = wheel;
        }
        NumberPicker.OnValueChangeListener fixDays = (picker, oldVal, newVal) -> fitDays();
        wheels[0].setOnValueChangedListener(fixDays);
        wheels[1].setOnValueChangedListener(fixDays);
        fitDays();
    }

    private void fitDays() {
        Calendar c = Calendar.getInstance();
        c.clear();
        // Uses day 1 of the chosen month, with the wheel's month turned back to 0-based. Year 2023
        // with month 2 gives February and a maximum of 28, while 2024 gives 29.
        c.set(wheels[0].getValue(), wheels[1].getValue() - 1, 1);
        wheels[2].setMaxValue(c.getActualMaximum(Calendar.DAY_OF_MONTH));
    }

    /** The chosen time, held within the start..end range. */
    Calendar selected() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(wheels[0].getValue(), wheels[1].getValue() - 1, wheels[2].getValue(),
                wheels[3].getValue(), wheels[4].getValue(), wheels[5].getValue());
        // Returns a clone of the bound, so callers cannot change the stored option.
        if (mPickerOptions.startDate != null && c.before(mPickerOptions.startDate)) {
            return (Calendar) mPickerOptions.startDate.clone();
        }
        if (mPickerOptions.endDate != null && c.after(mPickerOptions.endDate)) {
            return (Calendar) mPickerOptions.endDate.clone();
        }
        return c;
    }

    @Override
    protected void returnData(View v) {
        if (mPickerOptions.timeSelectListener != null) {
            mPickerOptions.timeSelectListener.onTimeSelect(selected().getTime(), v);
        }
    }
}
