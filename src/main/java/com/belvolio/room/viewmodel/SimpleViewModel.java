/*
 * Minimal BaseViewModel with no LiveData of its own; refresh is empty and has no effect.
 */
package com.belvolio.room.viewmodel;

import android.app.Application;

import com.lee.module_base.base.mvvm.BaseViewModel;

public class SimpleViewModel extends BaseViewModel {

    public SimpleViewModel(Application application) {
        super(application);
    }

    public void refresh(){

    }
}
