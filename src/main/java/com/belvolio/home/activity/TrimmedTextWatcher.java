/*
 * Bridges an EditText into an RxJava stream: every text change pushes the trimmed text to the
 * emitter, while the before and after callbacks do nothing.
 */
package com.belvolio.home.activity;

import android.text.Editable;
import android.text.TextWatcher;

import io.reactivex.ObservableEmitter;

class TrimmedTextWatcher implements TextWatcher {
    final ObservableEmitter observer;

    TrimmedTextWatcher(FamilyManagerActivity familyManagerActivity, ObservableEmitter emitter) {
        this.observer = emitter;
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        // Because of the trim, typing " ab " emits "ab", and adding a trailing space emits the
        // same value again.
        this.observer.onNext(charSequence.toString().trim());
    }
}
