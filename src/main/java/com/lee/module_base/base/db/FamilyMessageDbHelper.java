package com.lee.module_base.base.db;

import android.annotation.SuppressLint;

import com.greendao.gen.FamilyMessageBeanDao;
import com.lee.module_base.api.bean.family.ENoticeRefreshBean;
import com.lee.module_base.api.bean.family.FamilyMessageBean;
import com.lee.module_base.base.request.helper.RxMainHelper;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.greendao.query.QueryBuilder;

public class FamilyMessageDbHelper {
    public static void deleteAllAsync() {
        Observable.create(new ObservableOnSubscribe<Object>() {
            @Override
            public void subscribe(ObservableEmitter<Object> emitter) throws Exception {
                DBManager.getInstance().getDaoSession().getFamilyMessageBeanDao().deleteAll();
            }
        }).subscribeOn(Schedulers.io()).subscribe();
    }

    @SuppressLint("CheckResult")
    public static void changeToReaded() {
        Observable.create(new ObservableOnSubscribe<Object>() {
            @Override
            public void subscribe(ObservableEmitter<Object> emitter) throws Exception {
                List<FamilyMessageBean> loadAll = DBManager.getInstance().getDaoSession().getFamilyMessageBeanDao().loadAll();
                if (loadAll != null) {
                    for (FamilyMessageBean bean : loadAll) {
                        bean.setLook(true);
                        DBManager.getInstance().getDaoSession().getFamilyMessageBeanDao().save(bean);
                    }
                }
                emitter.onNext("");
            }
        }).compose(RxMainHelper.applySchedulers()).subscribe(new Consumer<Object>() {
            @SuppressLint("CheckResult")
            @Override
            public void accept(Object o) throws Exception {
                EventBus.getDefault().post(new ENoticeRefreshBean());
            }
        });
    }

    public static void deleteAll() {
        DBManager.getInstance().getDaoSession().getFamilyMessageBeanDao().deleteAll();
    }

    public interface OnLoadFinishListener<T> {
        void onFinish(T t);
    }

    @SuppressLint("CheckResult")
    public static void loadPageAsync(final int page, final OnLoadFinishListener listener) {
        Observable.create(new ObservableOnSubscribe<List<FamilyMessageBean>>() {
            @Override
            public void subscribe(ObservableEmitter<List<FamilyMessageBean>> emitter) throws Exception {
                QueryBuilder<FamilyMessageBean> queryBuilder = DBManager.getInstance().getDaoSession().getFamilyMessageBeanDao().queryBuilder();
                queryBuilder.offset((page - 1) * 20);
                queryBuilder.limit(20);
                queryBuilder.orderDesc(FamilyMessageBeanDao.Properties.Time);
                emitter.onNext(queryBuilder.list());

            }
        }).compose(RxMainHelper.applySchedulers()).subscribe(new Consumer<List<FamilyMessageBean>>() {
            @Override
            public void accept(List<FamilyMessageBean> familyMessageBeans) throws Exception {
                if (listener != null) {
                    listener.onFinish(familyMessageBeans);
                }
            }
        });
    }

    public static void saveAsync(final FamilyMessageBean familyMessageBean) {
        if (familyMessageBean == null) return;
        Observable.create(new ObservableOnSubscribe<String>() {

            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                long totalCount = DBManager.getInstance().getDaoSession().getFamilyMessageBeanDao().queryBuilder().count();
                if (totalCount > 500) {
                    QueryBuilder<FamilyMessageBean> queryBuilder = DBManager.getInstance().getDaoSession().getFamilyMessageBeanDao().queryBuilder();
                    queryBuilder.offset(250);
                    List<FamilyMessageBean> list = queryBuilder.list();
                    DBManager.getInstance().getDaoSession().getFamilyMessageBeanDao().deleteInTx(list);
                }
                DBManager.getInstance().getDaoSession().getFamilyMessageBeanDao().save(familyMessageBean);
                emitter.onNext("");
            }
        }).compose(RxMainHelper.applySchedulers()).subscribe(new Consumer<String>() {

            @Override
            public void accept(String o) throws Exception {
                EventBus.getDefault().post(new ENoticeRefreshBean());
            }
        });
    }

    @SuppressLint("CheckResult")
    public static void unreadTotalAsync(final OnLoadFinishListener listener) {
        Observable.create(new ObservableOnSubscribe<Long>() {
            @Override
            public void subscribe(ObservableEmitter<Long> emitter) throws Exception {
                QueryBuilder<FamilyMessageBean> queryBuilder = DBManager.getInstance().getDaoSession().getFamilyMessageBeanDao().queryBuilder();
                queryBuilder.where(FamilyMessageBeanDao.Properties.Look.eq(false));
                emitter.onNext(queryBuilder.count());
            }
        }).compose(RxMainHelper.applySchedulers()).subscribe(new Consumer<Long>() {
            @Override
            public void accept(Long value) throws Exception {
                if (listener != null) {
                    listener.onFinish(value);
                }
            }
        });
    }

}
