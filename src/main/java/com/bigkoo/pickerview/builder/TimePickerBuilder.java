/*
 * Collects time-picker settings into a PickerOptions of type 2 and passes it to TimePickerView on
 * build(). Nothing is validated here: the column flags, the date and the start/end range are
 * stored as given. TimePickerView interprets them, falling back to the current time when date is
 * null and to years 1900..2100 when start or end is null.
 */
package com.bigkoo.pickerview.builder;

import android.content.Context;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;

import java.util.Calendar;

/**
 * Chained builder. Every setter writes into one options object and returns this.
 */
public class TimePickerBuilder {
	/**
	 * Type 2 matches PickerOptions.TYPE_PICKER_TIME, the date/time picker.
	 */
	private com.bigkoo.pickerview.configure.PickerOptions mPickerOptions = new com.bigkoo.pickerview.configure.PickerOptions(2);

	//必传项
	public TimePickerBuilder(Context context, OnTimeSelectListener listener) {
		mPickerOptions.context= context;
		mPickerOptions.timeSelectListener = listener;
	}

	//可选项
	public TimePickerBuilder setType(boolean[] type) {
		// Six flags in column order, year to seconds. A shorter array hides the missing columns
		// and null shows all six; {true,true,true,false,false,false} shows a date without a time.
		mPickerOptions.type= type;
		return this;
	}

	public TimePickerBuilder setSubmitText(String textContentConfirm) {
		mPickerOptions.textContentConfirm= textContentConfirm;
		return this;
	}

	/**
	 * Cyclic lets each wheel wrap from its last value back to its first.
	 */
	public TimePickerBuilder isCyclic(boolean cyclic) {
		mPickerOptions.cyclic= cyclic;
		return this;
	}

	public TimePickerBuilder setTextColorOut(int textColorOut) {
		mPickerOptions.textColorOut= textColorOut;
		return this;
	}

	public TimePickerBuilder setTitleColor(int textColorTitle) {
		mPickerOptions.textColorTitle= textColorTitle;
		return this;
	}

	public TimePickerBuilder setDividerColor(int dividerColor) {
		mPickerOptions.dividerColor= dividerColor;
		return this;
	}

	public TimePickerBuilder setCancelColor(int textColorCancel) {
		mPickerOptions.textColorCancel= textColorCancel;
		return this;
	}

	public TimePickerBuilder setContentTextSize(int textSizeContent) {
		mPickerOptions.textSizeContent= textSizeContent;
		return this;
	}

	public TimePickerBuilder setCancelText(String textContentCancel) {
		mPickerOptions.textContentCancel= textContentCancel;
		return this;
	}

	public TimePickerBuilder setTitleBgColor(int bgColorTitle) {
		mPickerOptions.bgColorTitle= bgColorTitle;
		return this;
	}

	public TimePickerBuilder setTitleText(String textContentTitle) {
		mPickerOptions.textContentTitle= textContentTitle;
		return this;
	}

	/**
	 * True keeps the dialog at the default placement instead of docking it full width at the
	 * bottom.
	 */
	public TimePickerBuilder isDialog(boolean enabled) {
		mPickerOptions.isDialog= enabled;
		return this;
	}

	public TimePickerBuilder setSubCalSize(int textSizeSubmitCancel) {
		mPickerOptions.textSizeSubmitCancel= textSizeSubmitCancel;
		return this;
	}

	/**
	 * One flag controls both closing with the back button and closing by tapping outside.
	 */
	public TimePickerBuilder setOutSideCancelable(boolean cancelable) {
		mPickerOptions.cancelable= cancelable;
		return this;
	}

	public TimePickerBuilder setSubmitColor(int textColorConfirm) {
		mPickerOptions.textColorConfirm= textColorConfirm;
		return this;
	}

	/**
	 * The initially selected time. TimePickerView clamps each field to its column's range, so year
	 * 1850 with the default range shows 1900.
	 */
	public TimePickerBuilder setDate(Calendar date) {
		mPickerOptions.date= date;
		return this;
	}

	/**
	 * This sets the start and the end date together. setDate(Calendar) sets only the single date field.
	 */
	public TimePickerBuilder setRangDate(Calendar startDate, Calendar endDate) {
        // Only the years bound the year column. Months, days and times outside the range can still
        // be picked and are moved to the nearest end of the range on confirm.
        mPickerOptions.startDate= startDate;
        mPickerOptions.endDate= endDate;
		return this;
	}

	public TimePickerBuilder setLineSpacingMultiplier(float lineSpacingMultiplier) {
		mPickerOptions.lineSpacingMultiplier= lineSpacingMultiplier;
		return this;
	}

	/**
	 * There is one label per column, in the order year, month, day, hours, minutes, seconds.
	 */
	public TimePickerBuilder setLabel(String x_year, String x_month, String x_day, String x_hours, String x_minutes, String x_seconds) {
        mPickerOptions.label_year= x_year;
        mPickerOptions.label_month= x_month;
        mPickerOptions.label_day= x_day;
        mPickerOptions.label_hours= x_hours;
        mPickerOptions.label_minutes= x_minutes;
        mPickerOptions.label_seconds= x_seconds;
		return this;
	}

	public TimePickerBuilder isCenterLabel(boolean isCenterLabel) {
		mPickerOptions.isCenterLabel= isCenterLabel;
		return this;
	}

	/**
	 * Builds the picker from the options set so far.
	 */
	public TimePickerView build() {
		return new TimePickerView(mPickerOptions);
	}

}
