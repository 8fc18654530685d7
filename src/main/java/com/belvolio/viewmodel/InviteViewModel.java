/*
 * Drives an invite screen through UserRequest and LoginRequest: each method starts one request and
 * posts its success value into a matching MutableLiveData. Failures are dropped silently except in
 * claimReward and updateInviteUser, which both post the ApiException code into rewardError. A
 * successful claimReward calls loadInviteData, so inviteReward is refreshed after a claim.
 */
package com.belvolio.viewmodel;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.lee.module_base.api.bean.login.UserBean;
import com.lee.module_base.api.bean.user.InviteRewardBean;
import com.lee.module_base.api.bean.user.InviteTopData;
import com.lee.module_base.api.request.LoginRequest;
import com.lee.module_base.api.request.UserRequest;
import com.lee.module_base.base.mvvm.BaseViewModel;
import com.lee.module_base.base.request.callback.RequestCallback;
import com.lee.module_base.base.request.exception.ApiException;

import java.util.List;

public class InviteViewModel extends BaseViewModel {

    public MutableLiveData<List<InviteTopData>> topInviters = new MutableLiveData<>();
    public MutableLiveData<String> inviteCode = new MutableLiveData<>();
    public MutableLiveData<InviteRewardBean> inviteReward = new MutableLiveData<>();
    /**
     * Shared by claimReward and updateInviteUser, so the value alone does not say which of the two
     * failed.
     */
    public MutableLiveData<Integer> rewardError = new MutableLiveData<>();
    public MutableLiveData<String> inviteUpdateResult = new MutableLiveData<>();
    public MutableLiveData<UserBean> userInfo = new MutableLiveData<>();

    public InviteViewModel(Application application) {
        super(application);
        new MutableLiveData<>();
    }

    /**
     * The success string is not used; instead the invite data is reloaded and reaches observers
     * through inviteReward.
     */
    public void claimReward() {
        UserRequest.getReward(new RequestCallback<String>() {
            @Override
            public void onError(ApiException e) {
                rewardError.postValue(e.getCode());
            }

            @Override
            public void onSuccess(String response) {
                loadInviteData();
            }
        });
    }

    public void loadUserInfo() {
        // The empty onError means a failure leaves userInfo unchanged and sends observers no
        // signal, as in loadInviteCode, loadTopInviters and loadInviteData.
        LoginRequest.getMySelfInfo(new RequestCallback<UserBean>() {
            @Override
            public void onError(ApiException e) {

            }

            @Override
            public void onSuccess(UserBean response) {
                userInfo.postValue(response);
            }
        });
    }

    public void loadInviteCode() {
        UserRequest.loadInviteCode(new RequestCallback<String>() {
            @Override
            public void onError(ApiException e) {
            }

            @Override
            public void onSuccess(String response) {
                inviteCode.postValue(response);
            }
        });
    }

    public void loadTopInviters() {
        UserRequest.loadInviteCoinTopData(new RequestCallback<List<InviteTopData>>() {
            @Override
            public void onError(ApiException e) {
            }

            @Override
            public void onSuccess(List<InviteTopData> response) {
                topInviters.postValue(response);
            }
        });
    }

    public void loadInviteData() {
        UserRequest.loadInviteData(new RequestCallback<InviteRewardBean>() {
            @Override
            public void onError(ApiException e) {
            }

            @Override
            public void onSuccess(InviteRewardBean response) {
                inviteReward.postValue(response);
            }
        });
    }



    /**
     * Sends the entered invite code and posts the server's reply to inviteUpdateResult; a failure
     * reports its code through the same rewardError that claimReward uses.
     */
    public void updateInviteUser(String code) {
        UserRequest.updateInviteUserInfo(code,new RequestCallback<String>() {
            @Override
            public void onError(ApiException e) {
                rewardError.postValue(e.getCode());
            }

            @Override
            public void onSuccess(String response) {
                inviteUpdateResult.postValue(response);
            }
        });
    }
}
