/*
 * Sends the dress and car HTTP requests: listing goods, buying, wearing, toggling worn status,
 * sending to a friend, exchanging and asking a friend for a car. Every method works the same way.
 * It resolves the endpoint from a string key through UrlManager and calls the matching service
 * method on HttpManager's service. It then maps the response through HttpManager.HttpRequestFunc,
 * applies RxMainHelper.applySchedulers and subscribes the caller's RequestCallback. The class
 * keeps no state, so results reach callers only through the callbacks they pass and calls need no
 * set order.
 */
package com.belvolio.dress.model;

import com.lee.module_base.api.bean.room.SendGiftResultBean;
import com.lee.module_base.api.bean.user.GoodsBean;
import com.lee.module_base.api.bean.user.UserProfileBean;
import com.lee.module_base.base.mvp.BaseModel;
import com.lee.module_base.base.request.callback.RequestCallback;
import com.lee.module_base.base.request.helper.RxMainHelper;
import com.lee.module_base.base.request.manager.HttpManager;
import com.lee.module_base.base.request.manager.UrlManager;

import java.util.List;

public class DressModel extends BaseModel {
    /**
     * goodType picks the kind of goods listed; CarViewModel passes "car" to get the car shop.
     */
    public void loadGoodsList(String goodType, RequestCallback<List<GoodsBean>> callback) {
        String url = UrlManager.getUrl("dress_toal_list");
        HttpManager.getInstance().getService().getAllGoods(url, goodType)
                .map(new HttpManager.HttpRequestFunc<>())
                .compose(RxMainHelper.applySchedulers())
                .subscribe(callback);
    }

    /**
     * Used for a first wear: it goes to firstDressUp and sends the bean's expire, goodsId, type
     * and star, while updateDressStatus goes to dressUp with start and end times instead.
     */
    public void wearDress(UserProfileBean.DressPackBean.DataBean.SpecialBeansBean specialBeansBean, RequestCallback<UserProfileBean.DressPackBean.DataBean.SpecialBeansBean> callback) {
        String url = UrlManager.getUrl("wear_dress");
        HttpManager.getInstance().getService().firstDressUp(url, specialBeansBean.getExpire(), specialBeansBean.getGoodsId(), specialBeansBean.getType(), specialBeansBean.getStar()).map(new HttpManager.HttpRequestFunc<>()).compose(RxMainHelper.applySchedulers()).subscribe(callback);
    }

    public void buyGoods(long goods_id, RequestCallback<SendGiftResultBean> callback) {
        String url = UrlManager.getUrl("buy_dress_mall");
        HttpManager.getInstance().getService().byGoods(url, goods_id)
                .map(new HttpManager.HttpRequestFunc<>())
                .compose(RxMainHelper.applySchedulers())
                .subscribe(callback);
    }

    public void updateDressStatus(UserProfileBean.DressPackBean.DataBean.SpecialBeansBean bean, RequestCallback<UserProfileBean.DressPackBean.DataBean.SpecialBeansBean> callback) {
        String url = UrlManager.getUrl("update_dress_status");
        // The last argument is the requested status, the opposite of the current one: status 1
        // sends 0, and any other status (0, 2 and so on) sends 1.
        HttpManager.getInstance().getService().dressUp(url, bean.getStartTime(), bean.getEndTime(), bean.getGoodsId(), bean.getType(), bean.getStatus() == 1 ? 0 : 1)
                .map(new HttpManager.HttpRequestFunc<>())
                .compose(RxMainHelper.applySchedulers())
                .subscribe(callback);
    }

    public void updatePendantStatus(UserProfileBean.Pendant pendant, RequestCallback<UserProfileBean.DressPackBean.DataBean.SpecialBeansBean> callback) {
        String url = UrlManager.getUrl("update_dress_status");
        // Shares the "update_dress_status" endpoint and the status toggle with updateDressStatus,
        // but reads its fields from a Pendant and casts its goodsId to int.
        HttpManager.getInstance().getService().dressUp(url, pendant.getStartTime(), pendant.getEndTime(), (int) pendant.getGoodsId(), pendant.getType(), pendant.getStatus() == 1 ? 0 : 1)
                .map(new HttpManager.HttpRequestFunc<>())
                .compose(RxMainHelper.applySchedulers())
                .subscribe(callback);
    }

    public void sendDress(long goods_id, long to_user_id, String messageId, RequestCallback<SendGiftResultBean> callback) {
        String url = UrlManager.getUrl("send_dress_mall");
        // messageId goes to the server unchanged; CarViewModel.sendCar fills it with its type
        // argument.
        HttpManager.getInstance().getService().sendFriendDressUp(url, goods_id, to_user_id, messageId)
                .map(new HttpManager.HttpRequestFunc<>())
                .compose(RxMainHelper.applySchedulers())
                .subscribe(callback);
    }

    public void exchangeDress(UserProfileBean.DressPackBean.DataBean.SpecialBeansBean specialBeansBean, int exchangeDay, RequestCallback<SendGiftResultBean> callback) {
        String url = UrlManager.getUrl("exchange_dress");
        // Sends the same four bean fields as wearDress plus exchangeDay, and the callback receives
        // a SendGiftResultBean.
        HttpManager.getInstance().getService().exchangeDressUP(url, specialBeansBean.getExpire(), specialBeansBean.getGoodsId(), specialBeansBean.getType(), specialBeansBean.getStar(), exchangeDay)
                .map(new HttpManager.HttpRequestFunc<>())
                .compose(RxMainHelper.applySchedulers())
                .subscribe(callback);

    }

    public void askForCar(long dressId, long friendUserId, long goodsId, int price, RequestCallback<String> callback) {
        String url = UrlManager.getUrl("ask_for_car");
        // The callback receives the server's String result, which CarViewModel.askForCar puts into
        // the chat message it inserts.
        HttpManager.getInstance().getService().askFriendDressUp(url, dressId, friendUserId, goodsId, price)
                .map(new HttpManager.HttpRequestFunc<>())
                .compose(RxMainHelper.applySchedulers())
                .subscribe(callback);
    }
}
