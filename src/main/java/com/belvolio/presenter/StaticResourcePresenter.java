/*
 * Drives static resource refreshes for ItemStateView screens. selectOption fetches one category
 * and chains TypedResourceCallback and ResourceUpdateCallback, so the view's item is enabled,
 * disabled or removed. selectOptions fetches all categories at once and saves the chosen types
 * with empty callbacks, so the view is not updated on that path.
 */
package com.belvolio.presenter;

import com.belvolio.gift.staticres.StaticResourceManager;
import com.belvolio.gift.view.ItemStateView;
import com.belvolio.gift.view.OptionSelector;
import com.belvolio.gift.view.StaticResourceApi;
import com.lee.module_base.api.bean.staticbean.StaticResourceBean;
import com.lee.module_base.base.mvp.BasePresenter;
import com.lee.module_base.base.request.callback.RequestCallback;
import com.lee.module_base.base.request.exception.ApiException;

public class StaticResourcePresenter extends BasePresenter<ItemStateView> implements OptionSelector {

    /**
     * Package-visible so that TypedResourceCallback can reach it to save the fetched bean.
     */
    StaticResourceApi dataSource = new StaticResourceManager();

    public StaticResourcePresenter(ItemStateView view) {
        super(view);
    }

    @Override
    public void selectOption(int type) {
        dataSource.fetchResource(type, new TypedResourceCallback(this, type));
    }

    @Override
    public void selectOptions(final int... types) {
        dataSource.fetchResources(new RequestCallback<StaticResourceBean>() {
                    @Override
                    public void onSuccess(StaticResourceBean dataInfo) {
                        if (null == dataInfo) return;
                        dataSource.saveResources(dataInfo, new RequestCallback<Boolean>() {
                            @Override
                            public void onSuccess(Boolean dataInfo) {
                            }
                            @Override
                            public void onError(ApiException apiException) {
                            }

                        }, types);


                    }
                    @Override
                    public void onError(ApiException apiException) {
                    }
                },
                types);
    }

}
