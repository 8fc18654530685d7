package com.bigkoo.pickerview.b;

import android.content.Context;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

/**
 * Chained builder. Every setter writes into one options object and returns this.
 */
public class a {
	private com.bigkoo.pickerview.configure.PickerOptions a = new com.bigkoo.pickerview.configure.PickerOptions(1);


	//必传项
	public a(Context context, OnOptionsSelectListener listener) {
		a.context= context;
		a.optionsSelectListener = listener;
	}

	//可选项
	public a a(String textContentTitle) {
		a.textContentTitle= textContentTitle;
		return this;
	}

	public a b(int textColorCenter) {
		a.textColorCenter= textColorCenter;
		return this;
	}

	public a c(int textColorOut) {
		a.textColorOut= textColorOut;
		return this;
	}

	/**
	 * This overload is picked for an int and a(String) for text.
	 */
	public a a(int bgColorWheel) {
		a.bgColorWheel= bgColorWheel;
		return this;
	}

	/**
	 * Builds the picker from the options set so far.
	 */
	public <T> com.bigkoo.pickerview.view.OptionsPickerView<T> a() {
		return new com.bigkoo.pickerview.view.OptionsPickerView<T>(a);
	}

}
