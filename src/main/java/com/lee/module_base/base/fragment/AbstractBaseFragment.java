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

    protected P apresenter;

    public AbstractBaseFragment() {
        Type type = getClass().getGenericSuperclass();
        if (type instanceof ParameterizedType) {
            Class<P> clazz = (Class<P>) ((ParameterizedType) type).getActualTypeArguments()[0];
            try {
                apresenter = clazz.getConstructor().newInstance();
                if (this instanceof BaseView) {
                    apresenter.addView((BaseView) this);
                }
            } catch (Exception e) {
                throw new IllegalStateException("Cannot create presenter " + clazz.getName(), e);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (apresenter != null && this instanceof BaseView) {
            apresenter.removeView((BaseView) this);
        }
    }
}
