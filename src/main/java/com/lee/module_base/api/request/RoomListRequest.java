package com.lee.module_base.api.request;

import com.lee.module_base.api.bean.room.CompanyBean;
import com.lee.module_base.api.bean.room.RoomBean;
import com.lee.module_base.base.request.callback.RequestCallback;
import com.lee.module_base.base.request.helper.RxMainHelper;
import com.lee.module_base.base.request.manager.HttpManager;
import com.lee.module_base.base.request.manager.UrlManager;

import java.util.List;

/**
 * Static helpers for room list requests. Each method resolves its endpoint from a UrlManager key
 * and returns nothing, so the list reaches the caller only through the callback.
 */
public class RoomListRequest {

    /**
     * 获取房间列表
     */
    public static void getHomeRoomList(int length, RequestCallback<List<RoomBean>> requestCallback) {

        String requestUrl = UrlManager.getUrl("room_home");

        HttpManager.getInstance()
                .getService()
                .getHomeRoomList(requestUrl, length)
                .map(new HttpManager.HttpRequestFunc<>())
                .compose(RxMainHelper.applySchedulers())
                .subscribe(requestCallback);

    }


    /**
     * 获取房间列表
     */
    public static void getHomeRoomNewList(int type, int page, RequestCallback<List<RoomBean>> requestCallback) {

        // The type value is passed to the service unchanged, together with the page.
        String requestUrl = UrlManager.getUrl("room_new");

        HttpManager.getInstance()
                .getService()
                .getHomeRoomNewList(requestUrl, type, page)
                .map(new HttpManager.HttpRequestFunc<>())
                .compose(RxMainHelper.applySchedulers())
                .subscribe(requestCallback);

    }


    /**
     * 获取火力榜的房间列表
     *
     * @param length          length
     * @param requestCallback requestCallback
     */
    public static void getHomeRoomHotList(int length, RequestCallback<List<RoomBean>> requestCallback) {

        String requestUrl = UrlManager.getUrl("room_hot");

        // This uses the same service method as getHomeRoomList, and only the URL key differs. Both
        // endpoints must accept the same length parameter and return the same RoomBean list shape.
        HttpManager.getInstance()
                .getService()
                .getHomeRoomList(requestUrl, length)
                .map(new HttpManager.HttpRequestFunc<>())
                .compose(RxMainHelper.applySchedulers())
                .subscribe(requestCallback);

    }

    /**
     * 获取火力榜的房间列表
     *
     * @param length          length
     * @param requestCallback requestCallback
     */
    public static void getHomeRoomHotListNew(int length, RequestCallback<List<RoomBean>> requestCallback) {

        String requestUrl = UrlManager.getUrl("room_hot_new");

        // This uses the "New" service method rather than getHomeRoomList, so this endpoint keeps
        // its own request signature.
        HttpManager.getInstance()
                .getService()
                .getHomeRoomListNew(requestUrl, length)
                .map(new HttpManager.HttpRequestFunc<>())
                .compose(RxMainHelper.applySchedulers())
                .subscribe(requestCallback);

    }


    /**
     * 获取房间内的用户
     *
     * @param page            page
     * @param sex             sex
     * @param requestCallback requestCallback
     */
    public static void getUserInRoom(int page, int sex, RequestCallback<List<CompanyBean>> requestCallback) {

        String requestUrl = UrlManager.getUrl("user_in_room_page");

        // The page size is fixed at 20 for every call, so callers choose only the page number and
        // the sex.
        final int pageSize = 20;

        HttpManager.getInstance()
                .getService()
                .getUserInRoom(requestUrl, page, pageSize, sex)
                .map(new HttpManager.HttpRequestFunc<>())
                .compose(RxMainHelper.applySchedulers())
                .subscribe(requestCallback);

    }

    /**
     * 搜索房间
     *
     * @param length          length
     * @param requestCallback requestCallback
     */
    public static void searchRoomList(int length, RequestCallback<List<RoomBean>> requestCallback) {

        String requestUrl = UrlManager.getUrl("room_search");

        // This also uses the home-list service method, with the "room_search" key. Only the length
        // is sent.
        HttpManager.getInstance()
                .getService()
                .getHomeRoomList(requestUrl, length)
                .map(new HttpManager.HttpRequestFunc<>())
                .compose(RxMainHelper.applySchedulers())
                .subscribe(requestCallback);

    }

}
