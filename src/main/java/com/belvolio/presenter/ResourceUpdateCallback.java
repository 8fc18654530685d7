/*
 * Turns the outcome of saving one static resource category into updates on the views of the
 * presenter held by TypedResourceCallback. A failed save removes the item; a success enables it
 * when the database was rewritten (true) and disables it when nothing changed (false).
 */
package com.belvolio.presenter;

import com.lee.module_base.base.request.callback.RequestCallback;
import com.lee.module_base.base.request.exception.ApiException;

class ResourceUpdateCallback extends RequestCallback<Boolean> {

    final TypedResourceCallback outer;

    ResourceUpdateCallback(TypedResourceCallback outer) {
        this.outer = outer;
    }

    @Override
    public void onError(ApiException apiException) {
        outer.presenter.eachView(view -> view.removeItem(outer.type));
    }

    @Override
    public void onSuccess(Boolean dataInfo) {
        outer.presenter.eachView(
                view -> view.setItemEnabled(outer.type, dataInfo));
    }
}
