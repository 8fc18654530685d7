/*
 * Logs in with one account picked from a list that must first be handed in through
 * setSelectAccount. login reads the entry at the given position and posts the loading state. It
 * then calls the gwt login request with that account's user id and the list's shared gwtToken. On
 * success it stores the token and user in UserManager, posts success and then hands the user to
 * loginResult. On error it shows a toast and posts the failed state.
 */
package com.belvolio.login.viewmodel;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.belvolio.R;
import com.lee.module_base.api.bean.login.SelectAccountBean;
import com.lee.module_base.api.bean.login.UserBean;
import com.lee.module_base.api.request.LoginRequest;
import com.lee.module_base.base.manager.UserManager;
import com.lee.module_base.base.mvvm.BaseViewModel;
import com.lee.module_base.base.request.callback.RequestCallback;
import com.lee.module_base.base.request.exception.ApiException;
import com.lee.module_base.utils.ToastUtils;

/**
 * 账号选择
 **/
public class AccountSelectViewModel extends BaseViewModel {

    /**
     * Receives the UserBean only after UserManager has saved the token and the login, so observers
     * react to a user that is already stored.
     */
    public MutableLiveData<UserBean> loginResult = new MutableLiveData();


    public AccountSelectViewModel(Application application) {
        super(application);
    }

    /**
     * Holds both the account list and the gwtToken sent with every login; while it or its list is
     * null, login returns without posting any state.
     */
    private SelectAccountBean selectedAccount;

    public void setSelectAccount(SelectAccountBean selectAccount) {
        this.selectedAccount = selectAccount;
    }

    public void login(int position) {
        if (selectedAccount == null || selectedAccount.list == null) {
            return;
        }
        // The position must be a valid index into list: only null is checked here, not the range.
        SelectAccountBean.AccountBean bean = selectedAccount.list.get(position);
        if (bean == null) {
            return;
        }
        // 1: loading
        loadState.postValue(1);
        // The numeric user id becomes its decimal string by concatenation with an empty string, so
        // 12345 is sent as "12345".
        LoginRequest.gwtLogin(bean.getUserId() + "", selectedAccount.gwtToken, new RequestCallback<UserBean>() {
            @Override
            public void onError(ApiException e) {
                ToastUtils.showShort(R.string.login_fail);
                // 3: failed
                loadState.postValue(3);
            }

            @Override
            public void onSuccess(UserBean data) {
                // The token is saved and loginSuccess runs before any state is posted, so an
                // observer of loadState value 2 or of loginResult finds the session already
                // stored.
                UserManager.getInstance().saveToken(data.getToken());
                UserManager.getInstance().loginSuccess(data);
                // 2: success
                loadState.postValue(2);
                loginResult.postValue(data);
            }

        });

    }
}
