/*
 * Presenter base that creates its model from the subclass's first generic type argument through a
 * no-argument constructor. The subclass must extend this class directly with concrete type
 * arguments. If creation fails, the exception is swallowed and model stays null.
 */
package com.lee.module_base.base.mvp;

import java.lang.reflect.ParameterizedType;

public abstract class AbstractPresenter<Model extends BaseModel, B extends BaseView> extends BasePresenter<B> {
    public Model model;

    public AbstractPresenter() {
        // Instantiate the model from the subclass's first generic type argument
        Class mClass = (Class) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        try {
            model = (Model) mClass.newInstance();
        } catch (Exception e) {

        }
    }

}
