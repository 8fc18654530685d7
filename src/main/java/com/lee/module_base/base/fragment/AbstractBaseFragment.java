package com.lee.module_base.base.fragment;

import com.lee.module_base.base.mvp.AbstractPresenter;
import com.lee.module_base.base.mvp.BaseView;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * A fragment with a presenter of its type argument, made before the view (public no-arg
 * constructor) and given this fragment as its view until onDestroy.
 */
public abstract class AbstractBaseFragment<P extends AbstractPresenter> extends BaseFragment {

    protected P presenter;

    public AbstractBaseFragment() {
        Type type = getClass().getGenericSuperclass();
        if (type instanceof ParameterizedType) {
            Class<P> clazz = (Class<P>) ((ParameterizedType) type).getActualTypeArguments()[0];
            try {
                presenter = clazz.getConstructor().newInstance();
                if (this instanceof BaseView) {
                    presenter.addView((BaseView) this);
                }
            } catch (Exception e) {
                presenter = null;
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null && this instanceof BaseView) {
            presenter.removeView((BaseView) this);
        }
    }
}
