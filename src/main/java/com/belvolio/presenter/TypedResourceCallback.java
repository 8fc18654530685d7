/*
 * Handles the fetch result for one category selected through StaticResourcePresenter.selectOption.
 * A bean is handed to the presenter's data source for saving with a ResourceUpdateCallback, a null
 * bean disables the item, and a failed request removes the item from every view.
 */
package com.belvolio.presenter;

import com.lee.module_base.api.bean.staticbean.StaticResourceBean;
import com.lee.module_base.base.request.callback.RequestCallback;
import com.lee.module_base.base.request.exception.ApiException;
import com.lee.module_base.utils.LogUtils;

class TypedResourceCallback extends RequestCallback<StaticResourceBean> {

    /**
     * The category this callback reports on; ResourceUpdateCallback reads it through its outer
     * reference.
     */
    final int type;
    final StaticResourcePresenter presenter;

    TypedResourceCallback(StaticResourcePresenter presenter, int type) {
        this.presenter = presenter;
        this.type = type;
    }

    @Override
    public void onSuccess(StaticResourceBean dataInfo) {
        if (null == dataInfo){
            LogUtils.iTag("StaticResourceManager__", "静态资源dataInfo ==null，type：" + type);
            presenter.eachView(view -> view.setItemEnabled(type,false));
            return;
        }
        presenter.dataSource.saveResource(type, dataInfo, new ResourceUpdateCallback(this));
    }

    @Override
    public void onError(ApiException apiException) {
        LogUtils.iTag("StaticResourceManager__", "静态资源Http请求失败，type：" + type);
        presenter.eachView(view -> view.removeItem(type));
    }
}
