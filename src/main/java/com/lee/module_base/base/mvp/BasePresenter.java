/*
 * Presenter base that holds its views through weak references, so it does not keep a discarded
 * view reachable. Views are registered with the constructor or addView, dropped with removeView,
 * and reached through eachView, which applies a Function to each view still referenced.
 */
package com.lee.module_base.base.mvp;

import com.lee.module_base.utils.LogUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class BasePresenter<T extends BaseView> {


    protected List<WeakReference<T>> viewList;

    public BasePresenter() {
        viewList = new ArrayList<>();
    }

    /**
     * Skips views that have already been collected, and logs any exception instead of rethrowing
     * it, so one failing view does not stop the rest.
     */
    public void eachView(Function<T> viewFunction) {
        for (WeakReference<T> reference : viewList) {
            if (reference.get() != null) {
                try {
                    viewFunction.apply(reference.get());
                } catch (Exception e) {
                    LogUtils.i("Presenter异常：" + e.getMessage());
                }
            }
        }
    }

    public BasePresenter(T mView) {
        viewList = new ArrayList();
        this.viewList.add(new WeakReference<>(mView));
    }

    public void addView(T mView) {
        this.viewList.add(new WeakReference<>(mView));
    }

    public void removeView(T mView) {
        // Matches are collected first and removed afterwards, so the list is not modified while it
        // is being iterated. Cleared references are pruned in the same pass, and a view that was
        // added twice loses both entries.
        List<WeakReference<T>> list = new ArrayList<>();
        for (WeakReference<T> reference : viewList) {
            if (reference.get() == null || reference.get().equals(mView)) {
                list.add(reference);
            }
        }
        viewList.removeAll(list);
        clear();
    }

    public void clear() {

    }

    public interface Function<T> {
        void apply(T view);
    }

}
