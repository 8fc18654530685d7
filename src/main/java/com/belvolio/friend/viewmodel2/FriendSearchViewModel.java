/*
 * Searches users by keyword and publishes the outcome through LiveData. loadState is posted as 1
 * before the request, 3 on error, and 2 on success, and the success state is posted just before
 * the results. searchResults changes only on success, so it keeps the previous results after a
 * failed search.
 */
package com.belvolio.friend.viewmodel2;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.lee.module_base.api.bean.user.UserProfileBean;
import com.lee.module_base.api.request.UserRequest;
import com.lee.module_base.base.mvvm.BaseViewModel;
import com.lee.module_base.base.request.callback.RequestCallback;
import com.lee.module_base.base.request.exception.ApiException;

import java.util.List;

public class FriendSearchViewModel extends BaseViewModel {

    /**
     * postValue is used so that the request callbacks may run off the main thread; observers still
     * receive the value on the main thread.
     */
    public MutableLiveData<List<UserProfileBean.UserBean.DataBean>> searchResults = new MutableLiveData<>();

    public FriendSearchViewModel(Application application) {
        super(application);
    }

    // 加载状态: 1 请求中, 2 成功, 3 失败
    public void searchUser(String wd){
        loadState.postValue(1);
        UserRequest.search(wd, new RequestCallback<List<UserProfileBean.UserBean.DataBean>>() {
            @Override
            public void onError(ApiException e) {
                loadState.postValue(3);
            }

            @Override
            public void onSuccess(List<UserProfileBean.UserBean.DataBean> data) {
                loadState.postValue(2);
                searchResults.postValue(data);
            }
        });
    }
}
