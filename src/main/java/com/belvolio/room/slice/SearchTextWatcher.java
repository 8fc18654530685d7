/*
 * Forwards each edit of the search box to an RxJava emitter as trimmed text, so RoomInfoSlice can
 * debounce it into member searches.
 */
package com.belvolio.room.slice;

import android.text.Editable;
import android.text.TextWatcher;

import io.reactivex.ObservableEmitter;

public class SearchTextWatcher implements TextWatcher {

    final ObservableEmitter<String> emitter;

    public SearchTextWatcher(Object slice, ObservableEmitter<String> emitter) {
        this.emitter = emitter;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // Emits on every change, including an empty string when the box is cleared or holds only
        // spaces.
        String text = charSequence.toString().trim();
        emitter.onNext(text);
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }
}
