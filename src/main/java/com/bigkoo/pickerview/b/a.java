package com.bigkoo.pickerview.b;

import android.content.Context;

import com.bigkoo.pickerview.d.e_2;

/**
 * Chained builder. Every setter writes into one options object and returns this.
 */
public class a {
	private com.bigkoo.pickerview.c.a a = new com.bigkoo.pickerview.c.a(1);


	//必传项
	public a(Context context, e_2 listener) {
		a.Q= context;
		a.a = listener;
	}

	//可选项
	public a a(String textContentTitle) {
		a.T= textContentTitle;
		return this;
	}

	public a b(int textColorCenter) {
		a.e0= textColorCenter;
		return this;
	}

	public a c(int textColorOut) {
		a.d0= textColorOut;
		return this;
	}

	/**
	 * This overload is picked for an int and a(String) for text.
	 */
	public a a(int bgColorWheel) {
		a.b0= bgColorWheel;
		return this;
	}

	/**
	 * Builds the picker from the options set so far.
	 */
	public <T> com.bigkoo.pickerview.f.b<T> a() {
		return new com.bigkoo.pickerview.f.b<T>(a);
	}

}
