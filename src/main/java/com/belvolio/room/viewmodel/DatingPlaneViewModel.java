package com.belvolio.room.viewmodel;

import android.app.Application;

import androidx.lifecycle.p;

import com.lee.module_base.api.bean.room.DatingPlaneCostBean;
import com.lee.module_base.api.request.RoomRequest;
import com.lee.module_base.base.mvvm.BaseViewModel;
import com.lee.module_base.base.request.callback.RequestCallback;
import com.lee.module_base.base.request.exception.ApiException;

/**
 * On success the cost bean goes to planeCost. On failure lastSendId gets 0 and errorCode gets the
 * code.
 */
public class DatingPlaneViewModel extends BaseViewModel {

    public p<Long> lastSendId = new p<>();
    public p<DatingPlaneCostBean> planeCost = new p<>();
    public p<Integer> errorCode = new p<>();

    public DatingPlaneViewModel(Application application) {
        super(application);
    }

    public void sendDatingPlane(long receiver, String uuid) {
        RoomRequest.sendCostDatingPlane(receiver, uuid, new RequestCallback<DatingPlaneCostBean>() {
            @Override
            public void onSuccess(DatingPlaneCostBean data) {
                planeCost.a(data);
            }

            @Override
            public void onError(ApiException e) {
                // lastSendId is given a value only here, and only on failure.
                lastSendId.a(0L);
                errorCode.a(e.getCode());
            }
        });
    }
}
