package com.lee.module_base.base.fragment;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import com.lee.module_base.base.mvvm.BaseViewModel;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Makes a fragment's view model from the first type argument of the fragment class's nearest
 * generic superclass (a plain BaseViewModel when there is none), kept by the activity: under its
 * class's key, shared with the activity and its other fragments of that model, or under a key of
 * its own.
 */
final class ViewModels {

    private ViewModels() {
    }

    static <VM extends BaseViewModel> VM create(Fragment fragment, String key, VM current) {
        if (current != null) {
            return current;
        }
        Class modelClass = BaseViewModel.class;
        Class<?> cls = fragment.getClass();
        while (cls != null && cls != Object.class) {
            Type type = cls.getGenericSuperclass();
            if (type instanceof ParameterizedType) {
                Type arg = ((ParameterizedType) type).getActualTypeArguments()[0];
                if (arg instanceof Class && BaseViewModel.class.isAssignableFrom((Class) arg)) {
                    modelClass = (Class) arg;
                    break;
                }
            }
            cls = cls.getSuperclass();
        }
        ViewModelProvider kept = ViewModelProviders.of(fragment.requireActivity());
        return (VM) (key == null ? kept.get(modelClass) : kept.get(key, modelClass));
    }
}
