/*
 * Fetches one user's profile with only the "charm" section requested and publishes the response
 * through charmProfile for observers; a failed request leaves charmProfile as it was.
 */
package com.belvolio.user.viewmodel;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.lee.module_base.api.bean.user.UserProfileBean;
import com.lee.module_base.api.request.UserRequest;
import com.lee.module_base.base.mvvm.BaseViewModel;
import com.lee.module_base.base.request.callback.RequestCallback;
import com.lee.module_base.base.request.exception.ApiException;

import java.util.ArrayList;
import java.util.List;

public class CharmViewModel extends BaseViewModel {
    public MutableLiveData<UserProfileBean> charmProfile =new MutableLiveData<>();

    public CharmViewModel(Application application) {
        super(application);
    }

    public void loadCharmProfile(long userId){
        final List<String> otherConditions = new ArrayList<>();
        otherConditions.add("charm");
        // The extra-sections list holds only "charm", and the response is posted without a null
        // check, so observers can receive null.
        UserRequest.user_profile(new RequestCallback<UserProfileBean>() {
            @Override
            public void onSuccess(UserProfileBean data) {
                charmProfile.postValue(data);
            }

            @Override
            public void onError(ApiException e) {

            }
        },userId,otherConditions);
    }
}
