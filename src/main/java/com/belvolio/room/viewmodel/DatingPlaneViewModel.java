/*
 * Sends a paid dating-plane message for a room through RoomRequest and reports the server's cost
 * result, or on failure the error code, through LiveData.
 */
package com.belvolio.room.viewmodel;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.lee.module_base.api.bean.room.DatingPlaneCostBean;
import com.lee.module_base.api.request.RoomRequest;
import com.lee.module_base.base.mvvm.BaseViewModel;
import com.lee.module_base.base.request.callback.RequestCallback;
import com.lee.module_base.base.request.exception.ApiException;

public class DatingPlaneViewModel extends BaseViewModel {

    public MutableLiveData<Long> lastSendId = new MutableLiveData<>();
    public MutableLiveData<DatingPlaneCostBean> planeCost = new MutableLiveData<>();
    public MutableLiveData<Integer> errorCode = new MutableLiveData<>();

    public DatingPlaneViewModel(Application application) {
        super(application);
    }

    public void sendDatingPlane(long roomId, String content) {
        RoomRequest.sendCostDatingPlane(roomId, content, new RequestCallback<DatingPlaneCostBean>() {
            @Override
            public void onSuccess(DatingPlaneCostBean data) {
                // The cost bean is posted as received, with no null check.
                planeCost.postValue(data);
            }

            @Override
            public void onError(ApiException e) {
                // Only the failure path writes lastSendId, resetting it to 0 before the error code
                // is posted.
                lastSendId.postValue(0L);
                errorCode.postValue(e.getCode());
            }
        });
    }
}
