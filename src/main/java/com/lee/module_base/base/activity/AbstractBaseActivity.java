/*
 * Builds an MVP presenter for the concrete activity by reflection and detaches presenters when the
 * activity is destroyed. onCreate creates the presenter from the activity's superclass type
 * argument and attaches the activity as its view before the base creation runs. onDestroy later
 * detaches presenters held in annotated fields.
 */
package com.lee.module_base.base.activity;

import android.os.Bundle;

import com.lee.module_base.base.annotation.AppPresenter;
import com.lee.module_base.base.mvp.AbstractPresenter;
import com.lee.module_base.base.mvp.BasePresenter;
import com.lee.module_base.base.mvp.BaseView;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class AbstractBaseActivity<T extends AbstractPresenter> extends BaseActivity {

    public T presenter;

    /**
     * Example: for a subclass declared as extends AbstractBaseActivity<LoginPresenter>, types[0]
     * is LoginPresenter, which needs a public no-argument constructor. If any step throws,
     * presenter stays null.
     */
    private void initializePresenterGeneric() {
        Type type = getClass().getGenericSuperclass();
        if (type instanceof ParameterizedType) {
            Type[] types = ((ParameterizedType) type).getActualTypeArguments();
            Class<T> clazz = (Class<T>) types[0];
            try {
                Constructor c = clazz.getConstructor();
                presenter = (T) c.newInstance();
                // The activity must implement BaseView for this cast to succeed.
                presenter.addView((BaseView) this);
            } catch (Exception e) {
            }
        }
    }

    public abstract void initializeData();

    public abstract void initializeView();

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The views are set up before the data, so loaded data can go into views that already
        // exist.
        initializeView();
        initializeData();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        initializePresenterGeneric();
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Class<?> clz = getClass();
        // Only fields declared directly on the concrete class are scanned.
        Field[] declaredFields = clz.getDeclaredFields();
        for (Field f : declaredFields) {
            if (f.isAnnotationPresent(AppPresenter.class)) {
                try {
                    Object obj = f.get(this);
                    if (null != obj) {
                        ((BasePresenter) obj).removeView((BaseView) this);
                    }
                } catch (Exception exception) {
                }
            }
        }
    }
}
