package com.belvolio.gift.view;

import com.lee.module_base.base.mvp.BaseView;

/**
 * <p>加载进度框视图接口</p>
 */
public interface LoadingView extends BaseView {

    /**
     * <p>显示加载进度框</p>
     */
    void showLoading();

}
