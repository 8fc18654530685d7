/*
 * Loads medal data for one user straight through HttpManager's service rather than a repository
 * call. The two user_profile requests fetch either the current medal or the medal warehouse, and a
 * user_medal_progress request fetches one medal's details. Each request maps the response with
 * HttpRequestFunc, applies RxMainHelper's schedulers and ends in a RequestCallback that posts to
 * the matching LiveData. Both profile requests also ask for noble data and post its noble type
 * whenever present.
 */
package com.belvolio.user.viewmodel;

import android.app.Application;
import android.text.TextUtils;
import android.util.ArrayMap;

import androidx.lifecycle.MutableLiveData;

import com.belvolio.dress.model.DressBaseModel;
import com.lee.module_base.api.bean.user.MedalDetailBean;
import com.lee.module_base.api.bean.user.UserProfileBean;
import com.lee.module_base.base.manager.UserManager;
import com.lee.module_base.base.mvvm.BaseViewModel;
import com.lee.module_base.base.request.callback.RequestCallback;
import com.lee.module_base.base.request.exception.ApiException;
import com.lee.module_base.base.request.helper.RxMainHelper;
import com.lee.module_base.base.request.manager.HttpManager;
import com.lee.module_base.base.request.manager.UrlManager;

import java.util.List;

public class MedalViewModel extends BaseViewModel {
    public MutableLiveData<UserProfileBean.MedalBeans> currentMedal = new MutableLiveData<>();
    public MutableLiveData<UserProfileBean.MedalBeans> warehouseMedals = new MutableLiveData<>();
    public MutableLiveData<List<MedalDetailBean>> medalDetails = new MutableLiveData<>();
    public MutableLiveData<Integer> nobleType = new MutableLiveData<>();

    private DressBaseModel repository;

    public MedalViewModel(Application application) {
        super(application);
        repository = new DressBaseModel();
    }

    /**
     * Builds a user_profile query with userId and an empty userNoble key, then adds medalCurrent
     * for "currentMedal" or medalWareHouse for "medalWarehouse"; any other medalType requests only
     * the user and noble sections and posts no medal data.
     */
    public void loadMedalBeans(long userId, final String medalType) {
        String userLevel = UrlManager.getUrl("user_profile");
        // Capacity 1 is only the starting size; the map grows to hold the three entries.
        ArrayMap<String, String> params = new ArrayMap<>(1);
        params.put("userId", String.valueOf(userId));
        params.put("userNoble","");
        if (TextUtils.equals("currentMedal",medalType)) {
            params.put("medalCurrent","");
        } else if (TextUtils.equals("medalWarehouse",medalType)) {
            params.put("medalWareHouse","");
        }

        HttpManager.getInstance().getService()
                .getUserProfile(userLevel, params).map(new HttpManager.HttpRequestFunc<UserProfileBean>())
                .compose(RxMainHelper.applySchedulers())
                .subscribe(new RequestCallback<UserProfileBean>() {
                    @Override
                    public void onSuccess(UserProfileBean userProfileBean) {
                        if(userProfileBean == null){
                            return;
                        }

                        // The same medalType chooses which response section is read, and a null
                        // section posts nothing.
                        if(TextUtils.equals("currentMedal",medalType)){
                            if(userProfileBean.medalCurrent != null){
                                currentMedal.postValue(userProfileBean.medalCurrent);
                            }
                        }else if(TextUtils.equals("medalWarehouse",medalType)){
                            if(userProfileBean.medalWarehouse != null){
                                warehouseMedals.postValue(userProfileBean.medalWarehouse);
                            }
                        }

                        // Posted for either medalType, so loadMedals can post the noble type
                        // twice.
                        if(userProfileBean.userNoble != null && userProfileBean.userNoble.getData() != null){
                            nobleType.postValue(userProfileBean.userNoble.getData().getNobleType());
                        }
                    }

                    @Override
                    public void onError(ApiException e) {

                    }
                });
    }

    /**
     * Starts two independent requests that may finish in either order; each fills its own medal
     * LiveData.
     */
    public void loadMedals(long userId){
        loadMedalBeans(userId,"currentMedal");
        loadMedalBeans(userId,"medalWarehouse");
    }

    /**
     * Passes the medal id and the current user's id. A null list or an error leaves medalDetails
     * unchanged.
     */
    public void loadMedalDetails(long medalId){
        // The endpoint is looked up by the user_medal_progress key, and the response is mapped to
        // a list of MedalDetailBean.
        String url = UrlManager.getUrl("user_medal_progress");
        HttpManager.getInstance().getService()
                .getMedalDetail(url,String.valueOf(medalId), String.valueOf(UserManager.getInstance().getUserId()))
                .map(new HttpManager.HttpRequestFunc<List<MedalDetailBean>>())
                .compose(RxMainHelper.applySchedulers())
                .subscribe(new RequestCallback<List<MedalDetailBean>>() {
                    @Override
                    public void onSuccess(List<MedalDetailBean> list) {
                        if(list != null){
                            medalDetails.postValue(list);
                        }
                    }

                    @Override
                    public void onError(ApiException e) {

                    }
                });
    }
}
