/*
 * Combines data binding with a view model scoped to the activity. onCreate inflates the layout
 * into a binding, creates the view model, then calls processLogic, and onDestroy releases the
 * binding.
 */
package com.lee.module_base.base.activity;

import android.os.Bundle;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;

import com.lee.module_base.base.mvvm.BaseViewModel;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class BaseVMActivity<VM extends BaseViewModel, VDB extends ViewDataBinding> extends BaseActivity {

    protected VDB binding;
    public VM mViewModel;


    public void createViewModel() {
        if (mViewModel == null) {
            Type cls = getClass().getGenericSuperclass();
            Class modelClass;
            if (cls instanceof ParameterizedType) {
                // The view model type must be the first type argument, ahead of the binding type,
                // for this cast to hold.
                modelClass = (Class) ((ParameterizedType) cls).getActualTypeArguments()[0];
            } else {
                modelClass = BaseViewModel.class;
            }
            mViewModel = (VM) ViewModelProviders.of(this).get(modelClass);
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        binding = DataBindingUtil.setContentView(this, getLayoutId());
        // With this activity as lifecycle owner, LiveData used in binding expressions updates the
        // views while the activity is active.
        binding.setLifecycleOwner(this);
        createViewModel();
        processLogic();
    }


    /**
     * 逻辑处理<br>
     * 1.初始化View<br>
     * 2.初始化Data<br>
     */
    protected abstract void processLogic();

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding and clearing the field drops the binding's hold on the views after
        // destruction. The null check covers a binding that was never created.
        if (binding != null) {
            binding.unbind();
            binding = null;
        }
    }
}
