/*
 * Keeps a visit history of families with one row per family. saveAsync deletes any existing row
 * for the family and inserts a fresh one stamped with the current time on an io thread. loadAll
 * returns the 10 most recent visits. deleteAll, delete and loadAll run synchronously on the
 * caller's thread, and nothing here takes a lock.
 */
package com.lee.module_base.base.db;

import android.annotation.SuppressLint;

import com.greendao.gen.FamilyHistoryBeanDao;
import com.lee.module_base.api.bean.family.FamilyBean;
import com.lee.module_base.api.bean.family.FamilyHistoryBean;
import com.lee.module_base.utils.LogUtils;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class FamilyHistoryDbHelper {

    /**
     * Runs on the caller's thread; on the main thread this blocks the UI for the length of the
     * delete.
     */
    public static void deleteAll() {
        DBManager.getInstance().getDaoSession().getFamilyHistoryBeanDao().deleteAll();
    }

    public static void delete(int family) {
        QueryBuilder<FamilyHistoryBean> queryBuilder = DBManager.getInstance().getDaoSession().getFamilyHistoryBeanDao().queryBuilder();
        queryBuilder.where(FamilyHistoryBeanDao.Properties.Family.eq(family));
        // unique() throws when more than one row matches, so this depends on the
        // one-row-per-family rule that saveAsync keeps.
        FamilyHistoryBean unique = queryBuilder.unique();
        if (unique != null) {
            DBManager.getInstance().getDaoSession().getFamilyHistoryBeanDao().delete(unique);
        }
    }

    @SuppressLint("CheckResult")
    public static List<FamilyHistoryBean> loadAll() {
        QueryBuilder<FamilyHistoryBean> queryBuilder = DBManager.getInstance().getDaoSession().getFamilyHistoryBeanDao().queryBuilder();
        queryBuilder.orderDesc(FamilyHistoryBeanDao.Properties.LastVisitTime);
        // Caps only what is read; older history rows stay in the table.
        queryBuilder.limit(10);
        return queryBuilder.list();
    }

    @SuppressLint("CheckResult")
    public static void saveAsync(final FamilyBean familyBean) {
        if (familyBean == null) return;
        // Deleting and then inserting refreshes the family's entry with the new visit time and
        // keeps at most one row per family for delete() and unique() to find.
        Observable.create(emitter -> {
            FamilyHistoryBean familyHistoryBean = familyBean.convert();
            // The current time in milliseconds makes this visit sort first in loadAll.
            familyHistoryBean.setLastVisitTime((System.currentTimeMillis()));
            QueryBuilder<FamilyHistoryBean> queryBuilder = DBManager.getInstance().getDaoSession().getFamilyHistoryBeanDao().queryBuilder();
            queryBuilder.where(FamilyHistoryBeanDao.Properties.Family.eq(familyHistoryBean.getFamily()));
            FamilyHistoryBean unique = queryBuilder.unique();
            if (unique != null) {
                DBManager.getInstance().getDaoSession().getFamilyHistoryBeanDao().delete(unique);
            }
            DBManager.getInstance().getDaoSession().getFamilyHistoryBeanDao().insert(familyHistoryBean);
            LogUtils.iTag("mydata", "存入：" + familyBean.getFamily() + ",thread:" + Thread.currentThread().getName());

        }).subscribeOn(Schedulers.io()).subscribe();
    }
    @SuppressLint("CheckResult")
    public static void saveAsync(FamilyHistoryBean familyHistoryBean) {
        if (familyHistoryBean == null) return;
        // This overload stamps the passed bean itself, so the caller's object is changed on the io
        // thread.
        Observable.create(emitter -> {
            familyHistoryBean.setLastVisitTime((System.currentTimeMillis()));
            QueryBuilder<FamilyHistoryBean> queryBuilder = DBManager.getInstance().getDaoSession().getFamilyHistoryBeanDao().queryBuilder();
            queryBuilder.where(FamilyHistoryBeanDao.Properties.Family.eq(familyHistoryBean.getFamily()));
            FamilyHistoryBean unique = queryBuilder.unique();
            if (unique != null) {
                DBManager.getInstance().getDaoSession().getFamilyHistoryBeanDao().delete(unique);
            }
            DBManager.getInstance().getDaoSession().getFamilyHistoryBeanDao().insert(familyHistoryBean);
            LogUtils.iTag("mydata", "存入：" + familyHistoryBean.getFamily() + ",thread:" + Thread.currentThread().getName());
        }).subscribeOn(Schedulers.io()).subscribe();
    }
}
