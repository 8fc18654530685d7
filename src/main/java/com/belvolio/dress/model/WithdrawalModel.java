/*
 * Sends the withdrawal requests: paged history, the percent info, the latest single record,
 * cancelling a record and binding an account. Each method resolves its endpoint from a string key
 * through UrlManager and sends the request through HttpManager's service. The response is mapped
 * with HttpRequestFunc, scheduled with RxMainHelper.applySchedulers and delivered to the caller's
 * RequestCallback. Nothing is stored between calls.
 */
package com.belvolio.dress.model;

import com.lee.module_base.api.bean.room.SendGiftResultBean;
import com.lee.module_base.api.bean.user.WithdrawalListBean;
import com.lee.module_base.api.bean.user.WithdrawalPercentBean;
import com.lee.module_base.base.mvp.BaseModel;
import com.lee.module_base.base.request.callback.RequestCallback;
import com.lee.module_base.base.request.helper.RxMainHelper;
import com.lee.module_base.base.request.manager.HttpManager;
import com.lee.module_base.base.request.manager.UrlManager;

import java.util.List;

public class WithdrawalModel extends BaseModel {
    public void loadWithdrawalList(int pageNum, RequestCallback<List<WithdrawalListBean>> callback) {
        String url = UrlManager.getUrl("list_cash_out_history");
        // The page size is fixed at 100, so callers choose only the page number.
        HttpManager.getInstance().getService().loadWithdrawalListData(url, pageNum, 100)
                .map(new HttpManager.HttpRequestFunc<>())
                .compose(RxMainHelper.applySchedulers())
                .subscribe(callback);
    }

    public void loadWithdrawalPercent(RequestCallback<WithdrawalPercentBean> callback) {
        String url = UrlManager.getUrl("find_cash_out_percent_info");
        HttpManager.getInstance().getService().loadWithdrawalPercentData(url)
                .map(new HttpManager.HttpRequestFunc<>())
                .compose(RxMainHelper.applySchedulers())
                .subscribe(callback);
    }

    /**
     * 获取第一页的一条提现记录
     */
    public void loadLatestWithdrawal(RequestCallback<List<WithdrawalListBean>> callback) {
        String url = UrlManager.getUrl("list_cash_out_history");
        // Uses the same endpoint as loadWithdrawalList, so the callback still gets a List rather
        // than a single bean.
        HttpManager.getInstance().getService().loadWithdrawalListData(url, 1, 1)
                .map(new HttpManager.HttpRequestFunc<>())
                .compose(RxMainHelper.applySchedulers())
                .subscribe(callback);
    }

    public void cancelWithdrawal2(WithdrawalListBean item, RequestCallback<SendGiftResultBean> callback) {
        // A null item, or one whose handler is not 0, returns without any request, and the
        // callback is then never called, not even with an error.
        if (item == null) return;
        if (item.getHandler() != 0) return;
        String url = UrlManager.getUrl("cancel_cash_out");
        HttpManager.getInstance().getService().cancelWithdrawal(url, item.getId())
                .map(new HttpManager.HttpRequestFunc<>())
                .compose(RxMainHelper.applySchedulers())
                .subscribe(callback);
    }

    /**
     * 绑定提现账户信息
     */
    public void bindWithdrawalAccount(String name, String identityNo, String alipayAccount, String phone, RequestCallback<String> callback) {
        String url = UrlManager.getUrl("add_cash_out_user_info");
        // The four strings are passed through as given; nothing here checks them for null or empty
        // values.
        HttpManager.getInstance().getService().bindWithdrawalData(url, name, identityNo, alipayAccount, phone)
                .map(new HttpManager.HttpRequestFunc<>())
                .compose(RxMainHelper.applySchedulers())
                .subscribe(callback);
    }
}
