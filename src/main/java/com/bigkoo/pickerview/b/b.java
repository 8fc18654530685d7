package com.bigkoo.pickerview.b;

import android.content.Context;

import com.bigkoo.pickerview.d.g_2;
import com.bigkoo.pickerview.f.c;

import java.util.Calendar;

/**
 * Chained builder. Every setter writes into one options object and returns this.
 */
public class b {
	private com.bigkoo.pickerview.c.a a = new com.bigkoo.pickerview.c.a(2);

	//必传项
	public b(Context context, g_2 listener) {
		a.Q= context;
		a.b = listener;
	}

	//可选项
	public b a(boolean[] type) {
		a.t= type;
		return this;
	}

	public b b(String label) {
		a.R_2= label;
		return this;
	}

	public b c(boolean cyclic) {
		a.h0= cyclic;
		return this;
	}

	public b d(int textColorOut) {
		a.d0= textColorOut;
		return this;
	}

	public b e(int textColorCenter) {
		a.c0= textColorCenter;
		return this;
	}

	public b f(int dividerColor) {
		a.Y= dividerColor;
		return this;
	}

	public b g(int lineSpacing) {
		a.W= lineSpacing;
		return this;
	}

	public b h(int itemsVisibleCount) {
		a.a0= itemsVisibleCount;
		return this;
	}

	public b a(String textContentTitle) {
		a.S= textContentTitle;
		return this;
	}

	public b b(int bgColorWheel) {
		a.V= bgColorWheel;
		return this;
	}

	public b c(String textContentSubmit) {
		a.T= textContentSubmit;
		return this;
	}

	public b d(boolean enabled) {
		a.i0= enabled;
		return this;
	}

	/**
	 * An int argument selects this overload. A line spacing multiplier must be passed as a float,
	 * for example 1.2f, to reach a(float).
	 */
	public b a(int textSizeSubmitCancel) {
		a.X= textSizeSubmitCancel;
		return this;
	}

	/**
	 * a(boolean) and b(boolean) both take a flag named cancelable but set different fields.
	 */
	public b b(boolean cancelable) {
		a.z= cancelable;
		return this;
	}

	public b c(int textColorConfirm) {
		a.U= textColorConfirm;
		return this;
	}

	public b a(Calendar date) {
		a.u= date;
		return this;
	}

	/**
	 * This sets the start and the end date together. a(Calendar) sets only the single date field.
	 */
	public b a(Calendar startDate, Calendar endDate) {
        a.v= startDate;
        a.w= endDate;
		return this;
	}

	public b a(float lineSpacingMultiplier) {
		a.g0= lineSpacingMultiplier;
		return this;
	}

	/**
	 * There is one label per column, in the order year, month, day, hours, minutes, seconds.
	 */
	public b a(String x_year, String x_month, String x_day, String x_hours, String x_minutes, String x_seconds) {
        a.B= x_year;
        a.C= x_month;
        a.D= x_day;
        a.E= x_hours;
        a.F= x_minutes;
        a.G= x_seconds;
		return this;
	}

	public b a(boolean cancelable) {
		a.j0= cancelable;
		return this;
	}

	/**
	 * Builds the picker from the options set so far.
	 */
	public c a() {
		return new c(a);
	}

}
