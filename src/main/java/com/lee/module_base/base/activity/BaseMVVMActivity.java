/*
 * Sets the layout and gets a view model scoped to the activity by reflection, then hands control
 * to the subclass's processLogic.
 */
package com.lee.module_base.base.activity;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProviders;

import com.lee.module_base.base.mvvm.BaseViewModel;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class BaseMVVMActivity<VM extends BaseViewModel> extends BaseActivity {
    protected VM mViewModel;


    /**
     * Runs only while mViewModel is null. Type argument 0 is the view model only when the concrete
     * activity directly extends this class; otherwise BaseViewModel is used.
     */
    public void createViewModel() {
        if (mViewModel == null) {
            Type cls = getClass().getGenericSuperclass();
            Class modelClass;
            if (cls instanceof ParameterizedType) {
                modelClass = (Class) ((ParameterizedType) cls).getActualTypeArguments()[0];
            } else {
                modelClass = BaseViewModel.class;
            }
            // The provider returns the instance kept for this activity, so the view model survives
            // configuration changes.
            mViewModel = (VM) ViewModelProviders.of(this).get(modelClass);
        }
    }


    @Override
    protected void initData(Bundle savedInstanceState) {
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        createViewModel();
        processLogic();
    }


    /**
     * 逻辑处理<br>
     * 1.初始化View<br>
     * 2.初始化Data<br>
     */
    protected abstract void processLogic();

}
