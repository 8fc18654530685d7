/*
 * Requests hot rooms with a count of 12 through RoomListRequest, wraps each RoomBean in a RoomItem
 * and passes the list to the views.
 */
package com.belvolio.rank.presenter;

import com.lee.module_base.base.mvp.BaseModel;
import com.belvolio.j.room.RoomItem;
import com.belvolio.j.view.RoomItemsView;
import com.lee.module_base.api.bean.room.RoomBean;
import com.lee.module_base.api.request.RoomListRequest;
import com.lee.module_base.base.mvp.AbstractPresenter;
import com.lee.module_base.base.request.callback.RequestCallback;
import com.lee.module_base.base.request.exception.ApiException;

import java.util.ArrayList;
import java.util.List;

public class HotRoomPresenter extends AbstractPresenter<BaseModel, RoomItemsView> {

    public void loadHotRooms(){
        // A new list is made for each call and filled only inside onSuccess, so results from
        // separate calls are not mixed.
        List<RoomItem> items = new ArrayList<>();
        RoomListRequest.getHomeRoomHotListNew(12,new RequestCallback<List<RoomBean>>() {
            @Override
            public void onError(ApiException exception) {
                // On error the views receive null instead of an empty list and must handle it.
                eachView(view -> view.showRoomItems(null));
            }

            @Override
            public void onSuccess(List<RoomBean> datas) {
                // An empty response still calls showRoomItems, with an empty list.
                if (datas.size() > 0){
                    for (RoomBean datum : datas) {
                        items.add(new RoomItem(datum));
                    }
                }
                eachView(view -> view.showRoomItems(items));
            }
        });
    }
}
