/*
 * View contract for a home screen: presenters push room lists and banner lists through its two
 * methods.
 */
package com.belvolio.j.view;

import com.lee.module_base.api.bean.room.RoomBean;
import com.lee.module_base.api.bean.staticbean.BannerItemBean;
import com.lee.module_base.base.mvp.BaseView;

import java.util.List;

public interface HomeDataView extends BaseView {
    void showRooms(List<RoomBean> data);

    void showBanners(List<BannerItemBean> banners);
}
