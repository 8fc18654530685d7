/*
 * Runs account-and-password login through testLogin and turns the outcome into LiveData for the
 * screen. Success with a token signs the user in through UserManager and posts userResult. Success
 * without a token posts accountSelection, and failures post errorCode.
 */
package com.belvolio.login.viewmodel;

import android.app.Application;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.lee.module_base.api.bean.login.SelectAccountBean;
import com.lee.module_base.api.bean.login.UserBean;
import com.lee.module_base.api.request.LoginRequest;
import com.lee.module_base.base.manager.UserManager;
import com.lee.module_base.base.mvvm.BaseViewModel;
import com.lee.module_base.base.request.callback.RequestCallback;
import com.lee.module_base.base.request.exception.ApiException;

public class LoginViewModel extends BaseViewModel {
    public MutableLiveData<Integer> errorCode = new MutableLiveData<>();
    public MutableLiveData<UserBean> userResult = new MutableLiveData<>();
    /**
     * Posted when the server returns no token but offers accounts to choose from.
     */
    public MutableLiveData<SelectAccountBean> accountSelection = new MutableLiveData<>();

    public LoginViewModel(Application application) {
        super(application);
        new MutableLiveData<>();
    }

    private void handleLoginError(ApiException error) {
        Object data = error.getDataInfo();
        if (data instanceof UserBean) {
            // Even a failed login may carry a UserBean; its token and user id are stored before
            // the error code is posted.
            UserManager.getInstance().saveToken(((UserBean)data).getToken());
            UserManager.getInstance().setUserId(((UserBean)data).getUserId());
        }
        errorCode.postValue(error.getCode());
        loadState.postValue(2);
    }

    private void handleLoginSuccess(UserBean data) {
        // If the token is empty and either gwtToken or list is null, nothing is posted and
        // loadState stays as it was.
        if (TextUtils.isEmpty(data.getToken())) {
            // 没有 token 时需要先选择账号
            if (data.gwtToken != null && data.list != null) {
                accountSelection.postValue(new SelectAccountBean(data.gwtToken, data.list));
            }
        } else {
            // loginSuccess runs before the LiveData posts, so observers see a logged-in
            // UserManager.
            UserManager.getInstance().loginSuccess(data);
            loadState.postValue(2);
            userResult.postValue(data);
        }
    }

    public void login(String account, String password) {
        LoginRequest.testLogin(account, password, new RequestCallback<UserBean>() {

            @Override
            public void onSuccess(UserBean data) {
                handleLoginSuccess(data);
            }

            @Override
            public void onError(ApiException error) {
                handleLoginError(error);
            }
        });
    }
}
