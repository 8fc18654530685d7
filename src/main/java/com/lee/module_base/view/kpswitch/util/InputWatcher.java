package com.lee.module_base.view.kpswitch.util;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps typed text to at most maxLength characters: what goes beyond is cut off.
 */
public class InputWatcher implements TextWatcher {

    private final int maxLength;
    private int remnantLength;

    public InputWatcher(int maxLength) {
        this.maxLength = maxLength;
        this.remnantLength = maxLength;
    }

    /** Characters still allowed after the last change (the counters under the inputs show it). */
    public int getRemnantLength() {
        return remnantLength;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (s != null && s.length() > maxLength) {
            s.delete(maxLength, s.length());
        }
        remnantLength = s == null ? maxLength : maxLength - s.length();
    }
}
