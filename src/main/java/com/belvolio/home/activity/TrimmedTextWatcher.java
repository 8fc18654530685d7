package com.belvolio.home.activity;

import android.text.Editable;
import android.text.TextWatcher;

import f.a.n;

class TrimmedTextWatcher implements TextWatcher {
    final n observer;

    TrimmedTextWatcher(FamilyManagerActivity familyManagerActivity, n emitter) {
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
        this.observer.onNext(charSequence.toString().trim());
    }
}
