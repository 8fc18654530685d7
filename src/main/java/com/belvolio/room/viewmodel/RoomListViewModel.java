/*
 * Loads room lists for tag searches and for the home screen, and publishes every result through
 * the single roomList LiveData. searchRooms pages by tag and raises the loading state only for
 * page 1. loadHomeRooms picks a hot or new list of up to 50 rooms and never touches loadState.
 * Because both paths write the same field, an observer sees whichever response arrived last.
 */
package com.belvolio.room.viewmodel;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.lee.module_base.api.bean.BaseListBean;
import com.lee.module_base.api.bean.room.RoomBean;
import com.lee.module_base.api.request.RoomListRequest;
import com.lee.module_base.api.request.RoomRequest;
import com.lee.module_base.base.mvvm.BaseViewModel;
import com.lee.module_base.base.request.callback.RequestCallback;
import com.lee.module_base.base.request.exception.ApiException;

import java.util.ArrayList;
import java.util.List;

public class RoomListViewModel extends BaseViewModel {

    /**
     * Holds only the latest page or list, not an accumulation of earlier pages.
     */
    public MutableLiveData<List<RoomBean>> roomList = new MutableLiveData<>();

    public RoomListViewModel(Application application) {
        super(application);
    }

    public void searchRooms(String queryType, int page, int pageSize, String tagId) {
        // Later pages skip the loading state but still post 2 when their request ends.
        if (page == 1){
            // load state: 1 loading, 2 finished
            loadState.postValue(1);
        }
        RoomRequest.searchByTagId(queryType, page, pageSize, tagId, new RequestCallback<BaseListBean<RoomBean>>() {
            @Override
            public void onSuccess(BaseListBean<RoomBean> roomBeanBaseListBean) {
                List<RoomBean> list = roomBeanBaseListBean.getList();
                // A null list leaves roomList unchanged, so observers get no update for that page,
                // while loadState still moves to 2.
                if (list != null){
                    roomList.postValue(list);
                }
                loadState.postValue(2);
            }

            @Override
            public void onError(ApiException e) {
                // Unlike loadHomeRooms, a failed search posts nothing to roomList and keeps the
                // previous value.
                loadState.postValue(2);
            }
        });

    }

    public void loadHomeRooms(boolean showHot, int roomType) {
        if (showHot) {
            // The hot list ignores roomType; both branches request 50 rooms.
            RoomListRequest.getHomeRoomHotList(50, new RequestCallback<List<RoomBean>>() {
                @Override
                public void onSuccess(List<RoomBean> rooms) {
                    roomList.postValue(rooms);
                }

                @Override
                public void onError(ApiException e) {
                    // Failure posts an empty list rather than leaving the old list in place.
                    roomList.postValue(new ArrayList<>());
                }
            });
        } else {
            RoomListRequest.getHomeRoomNewList(roomType, 50, new RequestCallback<List<RoomBean>>() {
                @Override
                public void onSuccess(List<RoomBean> roomBeanBaseListBean) {
                    roomList.postValue(roomBeanBaseListBean);
                }

                @Override
                public void onError(ApiException e) {
                    roomList.postValue(new ArrayList<>());
                }
            });
        }

    }
}
