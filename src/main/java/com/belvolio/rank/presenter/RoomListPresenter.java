/*
 * Loads the home room list and the banners for a HomeDataView. rooms is shared by loadRooms, which
 * replaces its contents, and loadMoreRooms, which adds rooms it doesn't already hold. Both pass
 * the same list instance to showRooms, on error as well. Banners come from the cache when it has
 * any, otherwise from a network fetch filtered by time.
 */
package com.belvolio.rank.presenter;

import com.belvolio.j.view.HomeDataView;
import com.belvolio.data.HomeRoomModel;
import com.belvolio.cache.StaticResourceManager;
import com.lee.module_base.api.bean.room.RoomBean;
import com.lee.module_base.api.bean.staticbean.BannerItemBean;
import com.lee.module_base.api.bean.staticbean.BannerListBean;
import com.lee.module_base.api.bean.staticbean.StaticResourceBean;
import com.lee.module_base.base.config.Constant;
import com.lee.module_base.base.mvp.AbstractPresenter;
import com.lee.module_base.base.request.callback.RequestCallback;
import com.lee.module_base.base.request.exception.ApiException;

import java.util.ArrayList;
import java.util.List;

public class RoomListPresenter extends AbstractPresenter<HomeRoomModel, HomeDataView> {

    /**
     * The count sent with every room request, for the first load and for load more alike.
     */
    private int pageSize = 30;
    private List<RoomBean> rooms = new ArrayList<>();

    @Override
    public void clear() {
        super.clear();
        // Empties rooms after the base class clear, so a later load starts from an empty list.
        rooms.clear();
    }

    public void loadRooms() {
        model.loadHomeRoomList(pageSize, new RequestCallback<List<RoomBean>>() {
            @Override
            public void onError(ApiException exception) {
                // On error the views get the rooms already held, unchanged.
                eachView(view -> view.showRooms(rooms));
            }

            @Override
            public void onSuccess(List<RoomBean> datas) {
                // Cleared before adding so the response replaces the previous list; a null
                // response leaves it empty.
                rooms.clear();
                if (datas != null) {
                    rooms.addAll(datas);
                }
                eachView(view -> view.showRooms(rooms));
            }
        });
    }


    public void loadMoreRooms() {
        model.loadHomeRoomList(pageSize, new RequestCallback<List<RoomBean>>() {

            @Override
            public void onError(ApiException exception) {
                eachView(view -> view.showRooms(rooms));
            }

            @Override
            public void onSuccess(List<RoomBean> datas) {

                if (datas != null) {
                    for (int i = 0; i < datas.size(); i++) {
                        RoomBean roomBean=datas.get(i);
                        // contains compares by RoomBean.equals, so a room already held is skipped
                        // and the existing entry keeps its place.
                        if (!rooms.contains(roomBean)) {
                            rooms.add(roomBean);
                        }
                    }
                }
                eachView(view -> view.showRooms(rooms));
            }


        });
    }

    public void loadBanners() {
        List<BannerItemBean> bannerItems = StaticResourceManager.getInstance().getActiveBanners();
        if (bannerItems == null || bannerItems.size() == 0) {
            // A missing or empty cache falls back to fetching the HomeBanner resource.
            com.belvolio.gift.staticres.StaticResourceManager resourceModel = new com.belvolio.gift.staticres.StaticResourceManager();
            resourceModel.fetchResource(Constant.StaticResourceType.HomeBanner, new RequestCallback<StaticResourceBean>() {
                @Override
                public void onSuccess(StaticResourceBean body) {
                    BannerListBean listBean = body.banner;
                    if (listBean != null) {
                        List<BannerItemBean> items = listBean.info;
                        if (items != null && items.size() != 0) {
                            // keep only banners whose display window includes now
                            List<BannerItemBean> validItems = new ArrayList<>();
                            for (BannerItemBean item : items) {
                                long currentTime = System.currentTimeMillis();
                                // Both bounds are exclusive. Example: start 1000 and end 2000 keep
                                // a banner when now is 1500 and drop it when now is exactly 1000
                                // or 2000.
                                if (currentTime > item.getStartTime() &&
                                        currentTime < item.getEndTime()) {
                                    validItems.add(item);
                                }
                            }
                            // If no banner is in its window, showBanners receives an empty list; a
                            // missing list or an error shows nothing.
                            eachView(view -> view.showBanners(validItems));
                        }

                    }
                }

                @Override
                public void onError(ApiException exception) {

                }
            });
        } else {
            // Cached banners are shown as they are, without the time filter used on fetched ones.
            eachView(view -> view.showBanners(bannerItems));
        }
    }
}
