/*
 * Keeps local greenDAO tables of server-side static resource categories in step with the server by
 * version number. fetchResource and fetchResources build a query string of cached versions and
 * send it to the "resource_list" URL. The caller then passes the returned StaticResourceBean to
 * saveResource or saveResources, which pick each category's item and hand it to syncItem. syncItem
 * compares the item's last and current versions. On a change it replaces the table's rows on an IO
 * thread, then posts the item on EventBus and reports true on the main thread; otherwise the
 * callback gets false, or an error when the bean lacks the item or the table is empty.
 */
package com.belvolio.gift.staticres;

import android.text.TextUtils;

import com.belvolio.gift.view.StaticResourceApi;
import com.lee.module_base.api.bean.staticbean.StaticResourceBean;
import com.lee.module_base.api.request.StaticRequest;
import com.lee.module_base.base.config.Constant;
import com.lee.module_base.base.db.DataVersion;
import com.lee.module_base.base.request.callback.RequestCallback;
import com.lee.module_base.base.request.exception.ApiException;
import com.lee.module_base.base.request.manager.UrlManager;
import com.lee.module_base.utils.LogUtils;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.greendao.AbstractDao;

/**
 * 管理静态资源
 */
public class StaticResourceManager implements StaticResourceApi {
    /**
     * Maps one category type to a single query parameter whose value is that category's cached
     * version; for example GIFT becomes "?gift=" followed by the cached
     * "STATIC_RESOURCE_VERSION_GIFT" value. The request result goes straight to the callback and
     * nothing is saved here.
     */
    @Override
    public void fetchResource(int type, RequestCallback<StaticResourceBean> callback) {
        String s = null;
        switch (type){
            case Constant.StaticResourceType.label:{
                s="?label="+ DataVersion.getCache("STATIC_RESOURCE_VERSION_label");
                break;
            }
            case Constant.StaticResourceType.COUNTRY:{
                s="?country="+ DataVersion.getCache("STATIC_RESOURCE_VERSION_COUNTRY");
                break;
            }
            case Constant.StaticResourceType.HomeBanner:{
                s="?banner="+ DataVersion.getCache("STATIC_RESOURCE_VERSION_HOME_BANNER");
                break;
            }
            case Constant.StaticResourceType.GIFT:{
                s="?gift="+ DataVersion.getCache("STATIC_RESOURCE_VERSION_GIFT");
                break;
            }
            case Constant.StaticResourceType.searchlabel:{
                s="?searchLabel="+ DataVersion.getCache("STATIC_RESOURCE_VERSION_search_label");
                break;
            }
            case Constant.StaticResourceType.mobileLoginCountry:{
                s="?mobileLoginCountry="+ DataVersion.getCache("STATIC_RESOURCE_VERSION_mobileLoginCountry");
                break;
            }
            case Constant.StaticResourceType.badge:{
                s="?badge="+ DataVersion.getCache("STATIC_RESOURCE_VERSION_BADGE");
                break;
            }
            case Constant.StaticResourceType.colorfulNick:{
                s="?colorfulNick="+ DataVersion.getCache("STATIC_RESOURCE_VERSION_COLOR_NAME");
                break;
            }
            case Constant.StaticResourceType.dynamicHead:{
                s="?dynamicHead="+ DataVersion.getCache("STATIC_RESOURCE_VERSION_HEAD");
                break;
            }
            case Constant.StaticResourceType.headPendant:{
                s="?headPendant="+ DataVersion.getCache("STATIC_RESOURCE_VERSION_HeadPendant");
                break;
            }
            case Constant.StaticResourceType.backGroundImageModel:{
                // The parameter name differs from the type name here: backGroundImageModel is sent
                // as "RoomBackground".
                s="?RoomBackground="+ DataVersion.getCache("STATIC_RESOURCE_VERSION_backGroundImageModel");
                break;
            }
            case Constant.StaticResourceType.medal:{
                s="?medal="+ DataVersion.getCache("STATIC_RESOURCE_VERSION_MEDALS");
                break;
            }
            case Constant.StaticResourceType.MemberCard:{
                // Unlike the other categories, this version is cached under the plain key
                // "MemberCard".
                s="?memberCard="+ DataVersion.getCache("MemberCard");
                break;
            }
            case Constant.StaticResourceType.GAME: {
                s = "?game=" + DataVersion.getCache("STATIC_RESOURCE_VERSION_GAME");
                break;
            }
            case Constant.StaticResourceType.CAR: {
                s = "?car=" + DataVersion.getCache("STATIC_RESOURCE_VERSION_CAR");
                break;
            }
            case Constant.StaticResourceType.labelOne: {
                s = "?labelOne=" + DataVersion.getCache("STATIC_RESOURCE_VERSION_label_one");
                break;
            }
            case Constant.StaticResourceType.pendant: {
                s = "?pendant=" + DataVersion.getCache("STATIC_RESOURCE_VERSION_PENDANT");
                break;
            }
            case Constant.StaticResourceType.luckyBag:{
                s="?luckyBag="+ DataVersion.getCache("STATIC_RESOURCE_VERSION_LUCKBAG");
                break;
            }
            case Constant.StaticResourceType.numberPlate:{
                s="?numberPlate="+ DataVersion.getCache("STATIC_RESOURCE_VERSION_NUMBERPLATE");
                break;
            }
            case Constant.StaticResourceType.CHIPGIFT:{
                s="?chipGift="+ DataVersion.getCache("STATIC_RESOURCE_VERSION_CHIPGIFT");
                break;
            }
            case Constant.StaticResourceType.FREEGIFT:{
                s="?freeGift="+ DataVersion.getCache("STATIC_RESOURCE_VERSION_FREEGIFT");
                break;
            }
        }
        requestResourceList(s, callback);
    }

    /**
     * Appends the query string to the URL resolved for "resource_list"; the callback receives the
     * parsed StaticResourceBean or the request error from StaticRequest.
     */
    private void requestResourceList(String version, RequestCallback<StaticResourceBean> callback){
        StaticRequest.getStaticResource(UrlManager.getUrl("resource_list")+version, callback);
    }

    /**
     * Picks the bean field for one category and passes it to syncItem. Several field names differ
     * from the type constants (memberCards, games, luckyBags, numberPlates), so a new category
     * needs its field wired here as well as a case in fetchResource.
     */
    @Override
    public void saveResource(int type, StaticResourceBean bean,
                             RequestCallback<Boolean> callback) {

        switch (type){
            case Constant.StaticResourceType.label:{
                syncItem(bean.label, callback);
                break;
            }
            case Constant.StaticResourceType.COUNTRY:{
                syncItem(bean.country, callback);
                break;
            }
            case Constant.StaticResourceType.HomeBanner:{
                syncItem(bean.banner, callback);
                break;
            }
            case Constant.StaticResourceType.GIFT:{
                syncItem(bean.gift, callback);
                break;
            }
            case Constant.StaticResourceType.searchlabel:{
                syncItem(bean.searchLabel, callback);
                break;
            }
            case Constant.StaticResourceType.mobileLoginCountry:{
                syncItem(bean.mobileLoginCountry, callback);
                break;
            }
            case Constant.StaticResourceType.badge:{
                syncItem(bean.badge, callback);
                break;
            }
            case Constant.StaticResourceType.colorfulNick:{
                syncItem(bean.colorfulNick, callback);
                break;
            }
            case Constant.StaticResourceType.dynamicHead:{
                syncItem(bean.dynamicHead, callback);
                break;
            }
            case Constant.StaticResourceType.headPendant:{
                syncItem(bean.headPendant, callback);
                break;
            }
            case Constant.StaticResourceType.backGroundImageModel:{
                syncItem(bean.backGroundImageModel, callback);
                break;
            }
            case Constant.StaticResourceType.medal:{
                syncItem(bean.medal, callback);
                break;
            }
            case Constant.StaticResourceType.MemberCard:{
                syncItem(bean.memberCards, callback);
                break;
            }

            case Constant.StaticResourceType.GAME: {
                syncItem(bean.games, callback);
                break;
            }
            case Constant.StaticResourceType.CAR:{
                syncItem(bean.car, callback);
                break;
            }
            case Constant.StaticResourceType.labelOne:{
                syncItem(bean.labelOne, callback);
                break;
            }
            case Constant.StaticResourceType.pendant:{
                syncItem(bean.pendant, callback);
                break;
            }
            case Constant.StaticResourceType.luckyBag: {
                syncItem(bean.luckyBags, callback);
                break;
            }
            case Constant.StaticResourceType.numberPlate: {
                syncItem(bean.numberPlates, callback);
                break;
            }
            case Constant.StaticResourceType.CHIPGIFT: {
                syncItem(bean.chipGift, callback);
                break;
            }
            case Constant.StaticResourceType.FREEGIFT: {
                syncItem(bean.freeGift, callback);
                break;
            }
        }
    }

    @Override
    public void saveResources(StaticResourceBean bean, RequestCallback<Boolean> callback, int... types) {
        // Runs saveResource once per type with the same callback, so the callback is invoked once
        // for each type, possibly with a mix of successes and errors. Types answered without a
        // database write report at once, while those rewritten on the IO thread report later.
        for (int type : types){
            LogUtils.i("hahhah======"+type);
            saveResource(type, bean, callback);
        }
    }

    /**
     * Ends in one of three outcomes: an error when there is nothing to save, onSuccess(false) when
     * the version has not moved and the table holds rows, or a full table replacement that ends in
     * onSuccess(true).
     */
    public void syncItem(final StaticResourceBean.StaticResourceItem item, final RequestCallback<Boolean> callback) {
        //数据为空不做数据库操作
        if (item == null) {
            callback.onError(new ApiException(-9, "数据基类 = null，无法往下执行"));
            return;
        }

        //判断版本号变更、变更则执行替换数据库操作
        final String newVersion = item.getLastVersion();
        // Skips the database when the last version is non-empty and equals the current one, or
        // when the current version is empty. For example, last "5" with current "5" counts as
        // unchanged, while last "5" with current "6" goes on to the rewrite below.
        if ((!TextUtils.isEmpty(newVersion) && newVersion.equals(item.getCurrentVersion())) || TextUtils.isEmpty(item.getCurrentVersion())) {
            AbstractDao dao = item.getDbDao();
            // Categories without a DAO have no local table to check, so an unchanged version is
            // reported as no change.
            if (dao == null) {
                LogUtils.iTag("StaticResourceManager__", "静态资源类型：" + item.getStaticResourceType() + "：无变化");
                callback.onSuccess(false);
                return;
            }
            // An unchanged version is accepted only when the table actually has rows; an empty
            // table gets updateVersion("") and is reported as an error.
            List list = dao.loadAll();
            if (list != null && list.size() > 0) {
                LogUtils.iTag("StaticResourceManager__", "静态资源类型：" + item.getStaticResourceType() + "：无变化");
                callback.onSuccess(false);
                return;
            } else {
                item.updateVersion("");
                callback.onError(new ApiException(-9, "数据为空"));
                return;
            }
        }

        // The table rewrite runs on Schedulers.io() and its result is observed on the Android main
        // thread, so the callback and the EventBus post happen on the main thread. Any exception
        // thrown inside, such as one from the DAO, reaches the error consumer.
        Observable.<Integer>create(emitter -> {
            //数据为空则替换为空，否则替换数据
            Object activityEntity = item.getData();

            AbstractDao dao = item.getDbDao();
            if (dao == null) {
                // With no DAO only the version is advanced, and the type is still emitted so the
                // success path runs.
                item.updateVersion(item.getCurrentVersion());
                emitter.onNext(item.getStaticResourceType());
                return;
            }
            // New GIFT data bumps two counters on the separate
            // com.belvolio.cache.StaticResourceManager class before the rows are replaced.
            if (item.getStaticResourceType()==Constant.StaticResourceType.GIFT){
                com.belvolio.cache.StaticResourceManager.newShownGiftCount++;
                com.belvolio.cache.StaticResourceManager.newGiftCount++;
            }
            // Rows are deleted before inserting, so entries the server dropped disappear; a null
            // payload therefore leaves the table empty while the version is still advanced.
            dao.deleteAll();//删除所有数据
            if (activityEntity == null) {
                //插入数据为空
                item.updateVersion(item.getCurrentVersion());
                emitter.onNext(item.getStaticResourceType());
                return;
            }

            // A list payload is written in one transaction with insertOrReplaceInTx; any other
            // object is written as a single row.
            if (activityEntity instanceof List) {//插入列表
                dao.insertOrReplaceInTx((List) activityEntity);
            } else {//插入单项
                dao.insertOrReplace(activityEntity);
            }

            // Reached only after the insert returns, so an exception from the DAO leaves the
            // version unchanged.
            item.updateVersion(item.getCurrentVersion());
            emitter.onNext(item.getStaticResourceType());
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer integer) {
                        LogUtils.iTag("StaticResourceManager__", "静态资源类型：" + item.getStaticResourceType() + "：更新数据库成功");
                        //更新数据库成功
                        EventBus.getDefault().post(item);
                        callback.onSuccess(true);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        //更新数据库失败
                        LogUtils.iTag("StaticResourceManager__", "静态资源类型：" + item.getStaticResourceType() + "：更新数据库失败：" + throwable.getMessage());

                        // Failures are wrapped in an ApiException with code -9, the same code used
                        // for the missing-item and empty-table errors.
                        callback.onError(new ApiException(-9, throwable.getMessage()));
                    }
                });
    }

    /**
     * Sends the cached versions of every category listed below, whatever the types argument holds.
     * GAME and mobileLoginCountry versions are not part of this query.
     */
    @Override
    public void fetchResources(RequestCallback<StaticResourceBean> callback, int... types) {
        String s = "?banner=" + DataVersion.getCache("STATIC_RESOURCE_VERSION_HOME_BANNER") +
                "&gift=" + DataVersion.getCache("STATIC_RESOURCE_VERSION_GIFT") +
                "&chipGift=" + DataVersion.getCache("STATIC_RESOURCE_VERSION_CHIPGIFT") +
                "&freeGift=" + DataVersion.getCache("STATIC_RESOURCE_VERSION_FREEGIFT") +
                "&country=" + DataVersion.getCache("STATIC_RESOURCE_VERSION_COUNTRY") +
                "&label=" + DataVersion.getCache("STATIC_RESOURCE_VERSION_label") +
                "&labelOne=" + DataVersion.getCache("STATIC_RESOURCE_VERSION_label_one") +
                "&searchLabel=" + DataVersion.getCache("STATIC_RESOURCE_VERSION_search_label") +
                "&badge=" + DataVersion.getCache("STATIC_RESOURCE_VERSION_BADGE") +
                "&headPendant=" + DataVersion.getCache("STATIC_RESOURCE_VERSION_HeadPendant") +
                "&dynamicHead=" + DataVersion.getCache("STATIC_RESOURCE_VERSION_HEAD") +
                "&colorfulNick=" + DataVersion.getCache("STATIC_RESOURCE_VERSION_COLOR_NAME") +
                "&RoomBackground=" + DataVersion.getCache("STATIC_RESOURCE_VERSION_backGroundImageModel") +
                "&medal=" + DataVersion.getCache("STATIC_RESOURCE_VERSION_MEDALS") +
                "&memberCard=" + DataVersion.getCache("MemberCard") +
                "&car=" + DataVersion.getCache("STATIC_RESOURCE_VERSION_CAR") +
                "&luckyBag=" + DataVersion.getCache("STATIC_RESOURCE_VERSION_LUCKBAG") +
                "&numberPlate=" + DataVersion.getCache("STATIC_RESOURCE_VERSION_NUMBERPLATE") +
                "&pendant=" + DataVersion.getCache("STATIC_RESOURCE_VERSION_PENDANT");
        requestResourceList(s, callback);
    }
}
