/*
 * Adds two columns at construction, and the second stays hidden until setPicker gets a
 * second-level list. Choosing in the first column refills the second from options2 at the new
 * index. Confirm reports the first column's index, the second's index (0 when hidden) and always 0
 * for a third.
 */
package com.bigkoo.pickerview.view;

import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.List;

/**
 * Android-PickerView (completes the held package): one or two linked columns of options; the
 * second column shows the list that belongs to the first column's choice.
 */
public class OptionsPickerView<T> extends BasePickerView {
    private final NumberPicker first;
    private final NumberPicker second;
    private List<T> options1;
    private List<List<T>> options2;

    public OptionsPickerView(PickerOptions options) {
        super(options);
        first = addColumn();
        second = addColumn();
        second.setVisibility(View.GONE);
        first.setOnValueChangedListener((picker, oldVal, newVal) -> fillSecond(newVal));
    }

    public void setPicker(List<T> optionsItems) {
        setPicker(optionsItems, null);
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items) {
        this.options1 = options1Items;
        this.options2 = options2Items;
        fill(first, options1Items);
        second.setVisibility(options2Items == null ? View.GONE : View.VISIBLE);
        // Starts the second column on the first sublist, matching the first column, which fill has
        // reset to index 0.
        fillSecond(0);
    }

    private void fillSecond(int index) {
        if (options2 != null) {
            // An index past the end of options2 leaves the second column with one blank row.
            fill(second, index < options2.size() ? options2.get(index) : null);
        }
    }

    private static void fill(NumberPicker picker, List<?> items) {
        int size = items == null ? 0 : items.size();
        // At least one label, so an empty or null list still gives a 0..0 range that shows a
        // single blank row.
        String[] labels = new String[Math.max(size, 1)];
        labels[0] = "";
        for (int i = 0; i < size; i++) {
            labels[i] = String.valueOf(items.get(i));
        }
        // Clearing the displayed values first lets the range grow past the length of the previous
        // label array.
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(labels.length - 1);
        picker.setDisplayedValues(labels);
        picker.setValue(0);
    }

    @Override
    protected void returnData(View v) {
        // Nothing is reported without a listener or without a non-empty first list.
        if (mPickerOptions.optionsSelectListener != null && options1 != null && !options1.isEmpty()) {
            int o2 = second.getVisibility() == View.VISIBLE ? second.getValue() : 0;
            mPickerOptions.optionsSelectListener.onOptionsSelect(first.getValue(), o2, 0, v);
        }
    }
}
