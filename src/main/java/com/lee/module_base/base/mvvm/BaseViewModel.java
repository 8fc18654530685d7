package com.lee.module_base.base.mvvm;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

/**
 * Base of the screens' view models; holds the application.
 */
public class BaseViewModel extends AndroidViewModel {

    public BaseViewModel(Application application) {
        super(application);
    }
}
