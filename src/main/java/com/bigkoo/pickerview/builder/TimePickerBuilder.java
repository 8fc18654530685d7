package com.bigkoo.pickerview.builder;

import android.content.Context;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;

import java.util.Calendar;

/**
 * Chained builder. Every setter writes into one options object and returns this.
 */
public class TimePickerBuilder {
	private com.bigkoo.pickerview.configure.PickerOptions a = new com.bigkoo.pickerview.configure.PickerOptions(2);

	//必传项
	public TimePickerBuilder(Context context, OnTimeSelectListener listener) {
		a.context= context;
		a.timeSelectListener = listener;
	}

	//可选项
	public TimePickerBuilder setType(boolean[] type) {
		a.type= type;
		return this;
	}

	public TimePickerBuilder setSubmitText(String label) {
		a.textContentConfirm= label;
		return this;
	}

	public TimePickerBuilder isCyclic(boolean cyclic) {
		a.cyclic= cyclic;
		return this;
	}

	public TimePickerBuilder setTextColorOut(int textColorOut) {
		a.textColorOut= textColorOut;
		return this;
	}

	public TimePickerBuilder setTitleColor(int textColorCenter) {
		a.textColorTitle= textColorCenter;
		return this;
	}

	public TimePickerBuilder setDividerColor(int dividerColor) {
		a.dividerColor= dividerColor;
		return this;
	}

	public TimePickerBuilder setCancelColor(int lineSpacing) {
		a.textColorCancel= lineSpacing;
		return this;
	}

	public TimePickerBuilder setContentTextSize(int itemsVisibleCount) {
		a.textSizeContent= itemsVisibleCount;
		return this;
	}

	public TimePickerBuilder setCancelText(String textContentTitle) {
		a.textContentCancel= textContentTitle;
		return this;
	}

	public TimePickerBuilder setTitleBgColor(int bgColorWheel) {
		a.bgColorTitle= bgColorWheel;
		return this;
	}

	public TimePickerBuilder setTitleText(String textContentSubmit) {
		a.textContentTitle= textContentSubmit;
		return this;
	}

	public TimePickerBuilder isDialog(boolean enabled) {
		a.isDialog= enabled;
		return this;
	}

	/**
	 * An int argument selects this overload. A line spacing multiplier must be passed as a float,
	 * for example 1.2f, to reach setLineSpacingMultiplier(float).
	 */
	public TimePickerBuilder setSubCalSize(int textSizeSubmitCancel) {
		a.textSizeSubmitCancel= textSizeSubmitCancel;
		return this;
	}

	/**
	 * isCenterLabel(boolean) and setOutSideCancelable(boolean) both take a flag named cancelable but set different fields.
	 */
	public TimePickerBuilder setOutSideCancelable(boolean cancelable) {
		a.cancelable= cancelable;
		return this;
	}

	public TimePickerBuilder setSubmitColor(int textColorConfirm) {
		a.textColorConfirm= textColorConfirm;
		return this;
	}

	public TimePickerBuilder setDate(Calendar date) {
		a.date= date;
		return this;
	}

	/**
	 * This sets the start and the end date together. setDate(Calendar) sets only the single date field.
	 */
	public TimePickerBuilder setRangDate(Calendar startDate, Calendar endDate) {
        a.startDate= startDate;
        a.endDate= endDate;
		return this;
	}

	public TimePickerBuilder setLineSpacingMultiplier(float lineSpacingMultiplier) {
		a.lineSpacingMultiplier= lineSpacingMultiplier;
		return this;
	}

	/**
	 * There is one label per column, in the order year, month, day, hours, minutes, seconds.
	 */
	public TimePickerBuilder setLabel(String x_year, String x_month, String x_day, String x_hours, String x_minutes, String x_seconds) {
        a.label_year= x_year;
        a.label_month= x_month;
        a.label_day= x_day;
        a.label_hours= x_hours;
        a.label_minutes= x_minutes;
        a.label_seconds= x_seconds;
		return this;
	}

	public TimePickerBuilder isCenterLabel(boolean cancelable) {
		a.isCenterLabel= cancelable;
		return this;
	}

	/**
	 * Builds the picker from the options set so far.
	 */
	public TimePickerView build() {
		return new TimePickerView(a);
	}

}
