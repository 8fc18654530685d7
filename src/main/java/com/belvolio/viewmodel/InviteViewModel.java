package com.belvolio.viewmodel;

import android.app.Application;

import androidx.lifecycle.p;

import com.lee.module_base.api.bean.login.UserBean;
import com.lee.module_base.api.bean.user.InviteRewardBean;
import com.lee.module_base.api.bean.user.InviteTopData;
import com.lee.module_base.api.request.LoginRequest;
import com.lee.module_base.api.request.UserRequest;
import com.lee.module_base.base.mvvm.BaseViewModel;
import com.lee.module_base.base.request.callback.RequestCallback;
import com.lee.module_base.base.request.exception.ApiException;

import java.util.List;

/**
 * Load errors are ignored except in claimReward and updateInviteUser, so failed loads leave each
 * field at its previous value.
 */
public class InviteViewModel extends BaseViewModel {

    public p<List<InviteTopData>> topInviters = new p<>();
    public p<String> inviteCode = new p<>();
    public p<InviteRewardBean> inviteReward = new p<>();
    public p<Integer> rewardError = new p<>();
    public p<String> inviteUpdateResult = new p<>();
    public p<UserBean> userInfo = new p<>();

    public InviteViewModel(Application application) {
        super(application);
        new p<>();
    }

    /**
     * A claimed reward changes the invite totals, so success reloads them through loadInviteData
     * instead of setting any field here.
     */
    public void claimReward() {
        UserRequest.getReward(new RequestCallback<String>() {
            @Override
            public void onError(ApiException e) {
                // rewardError is shared with updateInviteUser; observers cannot tell which call
                // failed from the code alone.
                rewardError.a(e.getCode());
            }

            @Override
            public void onSuccess(String response) {
                loadInviteData();
            }
        });
    }

    public void loadUserInfo() {
        // Errors are dropped; userInfo keeps its last value.
        LoginRequest.getMySelfInfo(new RequestCallback<UserBean>() {
            @Override
            public void onError(ApiException e) {

            }

            @Override
            public void onSuccess(UserBean response) {
                userInfo.a(response);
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
                inviteCode.a(response);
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
                topInviters.a(response);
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
                inviteReward.a(response);
            }
        });
    }



    public void updateInviteUser(String code) {
        // Success sets inviteUpdateResult to the raw response string. Failures report only the
        // code, through rewardError.
        UserRequest.updateInviteUserInfo(code,new RequestCallback<String>() {
            @Override
            public void onError(ApiException e) {
                rewardError.a(e.getCode());
            }

            @Override
            public void onSuccess(String response) {
                inviteUpdateResult.a(response);
            }
        });
    }
}
