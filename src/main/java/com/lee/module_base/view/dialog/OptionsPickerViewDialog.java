/*
 * Builds and shows a one-column option picker over the given strings and reports the chosen index.
 * The OptionsPickerBuilder callback forwards only options1, because setPicker receives a single
 * list. With a null listener the selection is dropped.
 */
package com.lee.module_base.view.dialog;

import android.content.Context;
import android.view.View;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;

import java.util.List;

/**
 * 功能   单条件选择空间
 */
public class OptionsPickerViewDialog {

    public static void show(Context context, List<String> list, SelectListener listener){
        OptionsPickerView pvOptions;
        pvOptions = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                if (listener != null) {
                    listener.selectPosition(options1);
                }
            }
        }).build();
        pvOptions.setPicker(list);
        pvOptions.show();
    }

    public interface SelectListener{
        void selectPosition(int position);
    }

}
