package com.bigkoo.pickerview.builder;

import android.content.Context;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;

/**
 * Android-PickerView's OptionsPickerBuilder: the library's name for the held builder
 * {@link com.bigkoo.pickerview.b.a}, whose setters it returns as itself so calls chain to build(), with the library's names for the setters callers use by name.
 */
public class OptionsPickerBuilder extends com.bigkoo.pickerview.b.a {

    public OptionsPickerBuilder(Context context, OnOptionsSelectListener listener) {
        super(context, listener);
    }

    @Override
    public OptionsPickerBuilder a(String textContentTitle) {
        super.a(textContentTitle);
        return this;
    }

    @Override
    public OptionsPickerBuilder b(int textColorCenter) {
        super.b(textColorCenter);
        return this;
    }

    @Override
    public OptionsPickerBuilder c(int textColorOut) {
        super.c(textColorOut);
        return this;
    }

    @Override
    public OptionsPickerBuilder a(int bgColorWheel) {
        super.a(bgColorWheel);
        return this;
    }

    public OptionsPickerBuilder setTitleText(String textContentTitle) {
        return a(textContentTitle);
    }

    public OptionsPickerBuilder setTextColorCenter(int textColorCenter) {
        return b(textColorCenter);
    }

    public OptionsPickerBuilder setTextColorOut(int textColorOut) {
        return c(textColorOut);
    }

    public OptionsPickerBuilder setBgColor(int bgColorWheel) {
        return a(bgColorWheel);
    }

    public <T> OptionsPickerView<T> build() {
        return a();
    }
}
