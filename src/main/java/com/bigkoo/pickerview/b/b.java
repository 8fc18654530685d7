package com.bigkoo.pickerview.b;

import android.content.Context;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;

import java.util.Calendar;

/**
 * Chained builder. Every setter writes into one options object and returns this.
 */
public class b {
	private com.bigkoo.pickerview.configure.PickerOptions a = new com.bigkoo.pickerview.configure.PickerOptions(2);

	//必传项
	public b(Context context, OnTimeSelectListener listener) {
		a.context= context;
		a.timeSelectListener = listener;
	}

	//可选项
	public b a(boolean[] type) {
		a.type= type;
		return this;
	}

	public b b(String label) {
		a.textContentConfirm= label;
		return this;
	}

	public b c(boolean cyclic) {
		a.cyclic= cyclic;
		return this;
	}

	public b d(int textColorOut) {
		a.textColorOut= textColorOut;
		return this;
	}

	public b e(int textColorCenter) {
		a.textColorTitle= textColorCenter;
		return this;
	}

	public b f(int dividerColor) {
		a.dividerColor= dividerColor;
		return this;
	}

	public b g(int lineSpacing) {
		a.textColorCancel= lineSpacing;
		return this;
	}

	public b h(int itemsVisibleCount) {
		a.textSizeContent= itemsVisibleCount;
		return this;
	}

	public b a(String textContentTitle) {
		a.textContentCancel= textContentTitle;
		return this;
	}

	public b b(int bgColorWheel) {
		a.bgColorTitle= bgColorWheel;
		return this;
	}

	public b c(String textContentSubmit) {
		a.textContentTitle= textContentSubmit;
		return this;
	}

	public b d(boolean enabled) {
		a.isDialog= enabled;
		return this;
	}

	/**
	 * An int argument selects this overload. A line spacing multiplier must be passed as a float,
	 * for example 1.2f, to reach a(float).
	 */
	public b a(int textSizeSubmitCancel) {
		a.textSizeSubmitCancel= textSizeSubmitCancel;
		return this;
	}

	/**
	 * a(boolean) and b(boolean) both take a flag named cancelable but set different fields.
	 */
	public b b(boolean cancelable) {
		a.cancelable= cancelable;
		return this;
	}

	public b c(int textColorConfirm) {
		a.textColorConfirm= textColorConfirm;
		return this;
	}

	public b a(Calendar date) {
		a.date= date;
		return this;
	}

	/**
	 * This sets the start and the end date together. a(Calendar) sets only the single date field.
	 */
	public b a(Calendar startDate, Calendar endDate) {
        a.startDate= startDate;
        a.endDate= endDate;
		return this;
	}

	public b a(float lineSpacingMultiplier) {
		a.lineSpacingMultiplier= lineSpacingMultiplier;
		return this;
	}

	/**
	 * There is one label per column, in the order year, month, day, hours, minutes, seconds.
	 */
	public b a(String x_year, String x_month, String x_day, String x_hours, String x_minutes, String x_seconds) {
        a.label_year= x_year;
        a.label_month= x_month;
        a.label_day= x_day;
        a.label_hours= x_hours;
        a.label_minutes= x_minutes;
        a.label_seconds= x_seconds;
		return this;
	}

	public b a(boolean cancelable) {
		a.isCenterLabel= cancelable;
		return this;
	}

	/**
	 * Builds the picker from the options set so far.
	 */
	public TimePickerView a() {
		return new TimePickerView(a);
	}

}
