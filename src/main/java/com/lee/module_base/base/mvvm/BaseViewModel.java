package com.lee.module_base.base.mvvm;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

/**
 * Base of the screens' view models; holds the application.
 */
public class BaseViewModel extends AndroidViewModel {

    /** Request state the screens observe: 1 loading, 2 done, 3 failed. */
    public MutableLiveData<Integer> loadState = new MutableLiveData<>();

    public BaseViewModel(Application application) {
        super(application);
    }
}
