/*
 * Loads families through FamilyModel and sends the result to a FamilyListFragment: sort 1 replaces
 * the shown list, and any other sort value appends to it. A network error and a missing body or
 * list both end in error(1).
 */
package com.belvolio.rank.presenter;

import com.belvolio.family.feed.FamilyListFragment;
import com.belvolio.data.FamilyModel;
import com.lee.module_base.api.bean.BaseListBean;
import com.lee.module_base.api.bean.family.FamilyBean;
import com.lee.module_base.base.mvp.AbstractPresenter;
import com.lee.module_base.base.request.callback.RequestCallback;
import com.lee.module_base.base.request.exception.ApiException;

public class FamilyPresenter extends AbstractPresenter<FamilyModel, FamilyListFragment> {


    public void loadFamilies(int sort) {
        model.loadFamilyList(sort, new RequestCallback<BaseListBean<FamilyBean>>() {
            @Override
            public void onError(ApiException exception) {
                eachView(view -> {
                    view.error(1);
                });
            }

            @Override
            public void onSuccess(BaseListBean<FamilyBean> body) {
                if (body != null && body.getList() != null) {
                    // Example: loadFamilies(1) calls showFamilies, while loadFamilies(2) calls
                    // appendFamilies with the same kind of list.
                    if (sort == 1) {
                        eachView(view ->
                                view.showFamilies(body.getList())
                        );
                    } else {
                        eachView(view -> {
                            view.appendFamilies(body.getList());
                        });
                    }

                } else {
                    // Handled the same way as onError, so the view sees one error call for both
                    // cases.
                    eachView(view -> {
                        view.error(1);
                    });

                }
            }
        });
    }

}
