/*
 * Fetches the family list for the given sort value through FamilyRequest.familyList and hands the
 * caller's callback on unchanged, so results arrive there directly.
 */
package com.belvolio.data;

import com.lee.module_base.api.bean.BaseListBean;
import com.lee.module_base.api.bean.family.FamilyBean;
import com.lee.module_base.api.request.FamilyRequest;
import com.lee.module_base.base.mvp.BaseModel;
import com.lee.module_base.base.request.callback.RequestCallback;

public class FamilyModel extends BaseModel {

    public void loadFamilyList(int sort, RequestCallback<BaseListBean<FamilyBean>> callback){
        FamilyRequest.familyList(sort,callback);
    }
}
