/*
 * Fetches the cars owned in a room and publishes them through roomCarList, pairing each server
 * entry with its locally cached car definition. loadRoomCars posts loadState before the request
 * and again in either callback, so observers see a loading phase and then a non-null list, which
 * is empty on failure.
 */
package com.belvolio.room.viewmodel;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.belvolio.cache.ItemCache;
import com.lee.module_base.api.bean.room.RoomCarItemBean;
import com.lee.module_base.api.bean.staticbean.CarItemBean;
import com.lee.module_base.api.request.RoomRequest;
import com.lee.module_base.base.mvvm.BaseViewModel;
import com.lee.module_base.base.request.callback.RequestCallback;
import com.lee.module_base.base.request.exception.ApiException;

import java.util.ArrayList;
import java.util.List;

public class RoomCarViewModel extends BaseViewModel {

    /**
     * Replaced on every load, never appended to; an empty list can mean no cars, no cache matches,
     * or a failed request.
     */
    public MutableLiveData<List<RoomCarItemBean>> roomCarList = new MutableLiveData<>();

    public RoomCarViewModel(Application application) {
        super(application);
    }


    public void loadRoomCars(String roomId) {
        // load state: 1 loading, 2 finished
        loadState.postValue(1);
        RoomRequest.roomCarList(roomId, new RequestCallback<List<RoomCarItemBean>>() {
            @Override
            public void onSuccess(List<RoomCarItemBean> roomCarItemBeans) {
                loadState.postValue(2);
                List<RoomCarItemBean> dataList = new ArrayList<>();
                if (roomCarItemBeans != null) {
                    for (RoomCarItemBean bean : roomCarItemBeans) {
                        // Entries whose goods id has no match in ItemCache are dropped, so the
                        // posted list can be shorter than the response; e.g. three entries with
                        // one unknown id yield two.
                        CarItemBean item = ItemCache.getCarItem(bean.getGoodsId());
                        if (item != null) {
                            bean.itemBean = item;
                            dataList.add(bean);
                        }
                    }
                }
                roomCarList.postValue(dataList);
            }

            @Override
            public void onError(ApiException e) {
                loadState.postValue(2);
                roomCarList.postValue(new ArrayList<>());
            }
        });
    }
}
