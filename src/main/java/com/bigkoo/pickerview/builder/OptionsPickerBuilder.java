/*
 * Gathers the settings for an options picker into a PickerOptions of type 1 and hands that object
 * to OptionsPickerView on build(). The context and the select listener come from the constructor;
 * the rest are an optional title and colours.
 */
package com.bigkoo.pickerview.builder;

import android.content.Context;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

/**
 * Chained builder. Every setter writes into one options object and returns this.
 */
public class OptionsPickerBuilder {
	/**
	 * Type 1 matches PickerOptions.TYPE_PICKER_OPTIONS, the option-list picker.
	 */
	private com.bigkoo.pickerview.configure.PickerOptions mPickerOptions = new com.bigkoo.pickerview.configure.PickerOptions(1);


	//必传项
	public OptionsPickerBuilder(Context context, OnOptionsSelectListener listener) {
		mPickerOptions.context= context;
		mPickerOptions.optionsSelectListener = listener;
	}

	//可选项
	public OptionsPickerBuilder setTitleText(String textContentTitle) {
		mPickerOptions.textContentTitle= textContentTitle;
		return this;
	}

	public OptionsPickerBuilder setTextColorCenter(int textColorCenter) {
		mPickerOptions.textColorCenter= textColorCenter;
		return this;
	}

	public OptionsPickerBuilder setTextColorOut(int textColorOut) {
		mPickerOptions.textColorOut= textColorOut;
		return this;
	}

	public OptionsPickerBuilder setBgColor(int bgColorWheel) {
		mPickerOptions.bgColorWheel= bgColorWheel;
		return this;
	}

	/**
	 * Builds the picker from the options set so far.
	 */
	public <T> com.bigkoo.pickerview.view.OptionsPickerView<T> build() {
		return new com.bigkoo.pickerview.view.OptionsPickerView<T>(mPickerOptions);
	}

}
