/*
 * Stores family feed rows in a greenDAO table and keeps its size bounded. The public methods run
 * their queries on Schedulers.io() and hand results to a listener on the Android main thread;
 * getLastTime and getDataByFamily run on the caller's thread instead. Every method that takes the
 * lock uses one static ReentrantLock, so their reads and writes never interleave. Two trimming
 * rules keep the table small: when the whole table reaches FAMILY_TOTAL rows, each family is cut
 * to its 10 newest rows by CreateTime; when a family already has FAMILY_COUNT rows, a refresh save
 * cuts that family first.
 */
package com.lee.module_base.base.db;

import android.annotation.SuppressLint;

import com.greendao.gen.FamilyFeedBeanDao;
import com.lee.module_base.api.bean.family.FamilyFeedBean;
import com.lee.module_base.utils.LogUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashSet;
import java.util.List;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import org.greenrobot.greendao.query.QueryBuilder;

public class FamilyFeedDbHelper {

    /**
     * Per-family row count at which saveAsyncAndGetByRefreshData trims a family before inserting,
     * and the most rows that method returns.
     */
    public static final int FAMILY_COUNT = 20;

    /**
     * Whole-table row count at which lruDelete trims every family.
     */
    public static final int FAMILY_TOTAL = 100;

    /**
     * deleteByFamily and getDataByFamily take no lock themselves; deleteByFamily depends on its
     * callers already holding this lock.
     */
    private static final Lock lock = new ReentrantLock();

    @SuppressLint("CheckResult")
    public static void deleteAll() {
        // The emitter never emits, so the empty consumer never runs; the Observable only moves the
        // delete onto an io thread.
        Observable.create(new ObservableOnSubscribe<List<FamilyFeedBean>>() {
            @Override
            public void subscribe(ObservableEmitter<List<FamilyFeedBean>> emitter) throws Exception {
                lock.lock();
                try {
                    DBManager.getInstance().getDaoSession().getFamilyFeedBeanDao().deleteAll();
                } finally {
                    lock.unlock();
                }
            }
        }).subscribeOn(Schedulers.io()).subscribe(new Consumer<List<FamilyFeedBean>>() {
            @Override
            public void accept(List<FamilyFeedBean> familyFeedBeans) throws Exception {

            }
        });
    }

    /**
     * 整个表过多时，清理一条家族的数据
     */
    private static void deleteByFamily(int family) {
        // Descending CreateTime with offset 10 selects every row after the 10 newest, and greenDAO
        // requires a limit whenever an offset is set. For example, a family with 25 rows loses its
        // 15 oldest.
        QueryBuilder<FamilyFeedBean> familyFeedBeanQueryBuilder = DBManager.getInstance().getDaoSession().getFamilyFeedBeanDao().queryBuilder();
        familyFeedBeanQueryBuilder.where(FamilyFeedBeanDao.Properties.Family.eq(family));
        familyFeedBeanQueryBuilder.orderDesc(FamilyFeedBeanDao.Properties.CreateTime);
        familyFeedBeanQueryBuilder.offset(10);
        familyFeedBeanQueryBuilder.limit(Integer.MAX_VALUE);
        List<FamilyFeedBean> list = familyFeedBeanQueryBuilder.list();
        DBManager.getInstance().getDaoSession().getFamilyFeedBeanDao().deleteInTx(list);
    }

    /**
     * 根据家族分，获取数据
     *
     */

    public static List<FamilyFeedBean> getDataByFamily(int family) {
        // Synchronous and unlocked. It returns only rows with Status 0, and with no order clause
        // the row order is whatever SQLite returns.
        QueryBuilder<FamilyFeedBean> familyFeedBeanQueryBuilder = DBManager.getInstance().getDaoSession().getFamilyFeedBeanDao().queryBuilder();
        familyFeedBeanQueryBuilder.where(FamilyFeedBeanDao.Properties.Family.eq(family), FamilyFeedBeanDao.Properties.Status.eq(0));
        return familyFeedBeanQueryBuilder.list();
    }

    /**
     * 根据家族分，获取数据
     *
     */
    @SuppressLint("CheckResult")
    public static void getDataByPage(final int familyId,int page, FamilyMessageDbHelper.OnLoadFinishListener<List<FamilyFeedBean>> listOnLoadFinishListener) {
        Observable.create(new ObservableOnSubscribe<List<FamilyFeedBean>>() {
            @Override
            public void subscribe(ObservableEmitter<List<FamilyFeedBean>> emitter) throws Exception {
                lock.lock();
                try {
                    LogUtils.iTag("mydata", "familyId:" + familyId);

                    QueryBuilder<FamilyFeedBean> familyFeedBeanQueryBuilder = DBManager.getInstance().getDaoSession().getFamilyFeedBeanDao().queryBuilder();
                    // Returns all Status 0 rows of the family, newest CreateTime first, with no
                    // row cap, unlike the refresh query further down.
                    familyFeedBeanQueryBuilder.where(FamilyFeedBeanDao.Properties.Family.eq(familyId), FamilyFeedBeanDao.Properties.Status.eq(0));
                    familyFeedBeanQueryBuilder.orderDesc(FamilyFeedBeanDao.Properties.CreateTime);
                    // The list is emitted on the io thread, and observeOn moves delivery to the
                    // main thread before the listener sees it.
                    emitter.onNext(familyFeedBeanQueryBuilder.list());
                } finally {
                    lock.unlock();
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<List<FamilyFeedBean>>() {
            @Override
            public void accept(List<FamilyFeedBean> familyFeedBeans) throws Exception {
                if (listOnLoadFinishListener != null) {
                   listOnLoadFinishListener.onFinish(familyFeedBeans);
                }
            }
        });
    }

    /**
     * Blocks on the shared lock, so a main-thread caller may wait for an io write that is in
     * progress. Rows of every Status count here.
     */
    public static long getLastTime(int groupId) {
        lock.lock();
        try {
            QueryBuilder<FamilyFeedBean> familyFeedBeanQueryBuilder = DBManager.getInstance().getDaoSession().getFamilyFeedBeanDao().queryBuilder();
            familyFeedBeanQueryBuilder.where(FamilyFeedBeanDao.Properties.Family.eq(groupId));
            familyFeedBeanQueryBuilder.orderDesc(FamilyFeedBeanDao.Properties.LastUpdateTime);
            familyFeedBeanQueryBuilder.limit(1);
            List<FamilyFeedBean> list = familyFeedBeanQueryBuilder.list();
            // Returns the largest LastUpdateTime in the group, or falls through to 0 when the
            // group has no rows.
            if (list != null && list.size() > 0) {
                return list.get(0).getLastUpdateTime();
            }
        } finally {
            lock.unlock();
        }
        return 0;
    }

    /**
     * 整个表的数据条数达到上限时，清理每个家族的旧数据
     */
    private static void lruDelete() {
        lock.lock();
        try {
            long familyCount = DBManager.getInstance().getDaoSession().getFamilyFeedBeanDao().count();
            // Trimming starts only at 100 or more rows; 99 rows are left alone. For example,
            // families holding 50, 30 and 20 rows each drop to 10, leaving 30 rows.
            if (familyCount >= FAMILY_TOTAL) {
                List<FamilyFeedBean> listAll = DBManager.getInstance().getDaoSession().getFamilyFeedBeanDao().loadAll();
                // Loads the whole table only to collect the distinct family ids.
                HashSet<Integer> set = new HashSet<>();
                for (FamilyFeedBean temp : listAll) {
                    set.add(temp.getFamily());
                }
                for (Integer id : set) {
                    deleteByFamily(id);
                }
            }
        } finally {
            lock.unlock();
        }
    }

    @SuppressLint("CheckResult")
    public static void saveAsync(final FamilyFeedBean familyFeedBean) {
        if (familyFeedBean != null) {
            Observable.create(new ObservableOnSubscribe<List<FamilyFeedBean>>() {
                @Override
                public void subscribe(ObservableEmitter<List<FamilyFeedBean>> emitter) throws Exception {
                    lock.lock();
                    try {
                        DBManager.getInstance().getDaoSession().getFamilyFeedBeanDao().insertOrReplace(familyFeedBean);
                    } finally {
                        lock.unlock();
                    }
                }
            }).subscribeOn(Schedulers.io()).subscribe(new Consumer<List<FamilyFeedBean>>() {

                @Override
                public void accept(List<FamilyFeedBean> familyFeedBeans) throws Exception {

                }
            });
        }
    }

    /**
     * 保存数据后，重新查询该家族的数据
     */
    @SuppressLint("CheckResult")
    public static void saveAsyncAndGetByRefreshData(final int family, final List<FamilyFeedBean> familyFeedBeans, FamilyMessageDbHelper.OnLoadFinishListener<List<FamilyFeedBean>> listOnLoadFinishListener) {
        // Logs the caller's thread; the work below moves to an io thread.
        LogUtils.iTag("mydata", "saveAsyncAndGetByRefreshData:" + Thread.currentThread().getName());
        // A null or empty batch skips the database. The listener receives that same value, which
        // may be null, synchronously on the caller's thread.
        if (familyFeedBeans == null || familyFeedBeans.size() == 0) {
            if (listOnLoadFinishListener != null) {
                listOnLoadFinishListener.onFinish(familyFeedBeans);
            }
            return;
        }
        Observable.create(new ObservableOnSubscribe<List<FamilyFeedBean>>() {
            @Override
            public void subscribe(ObservableEmitter<List<FamilyFeedBean>> emitter) throws Exception {
                // lruDelete takes and releases the lock on its own before this block locks it
                // again, so another locked task can run in between.
                lruDelete();
                lock.lock();
                try {
                    //首先需要通过查看具体家族的总数据条数来确认是要删减还是直接新增
                    int beanFamily = familyFeedBeans.get(0).getFamily();
                    QueryBuilder<FamilyFeedBean> familyFeedBeanQueryBuilder = DBManager.getInstance().getDaoSession().getFamilyFeedBeanDao().queryBuilder();
                    familyFeedBeanQueryBuilder.where(FamilyFeedBeanDao.Properties.Family.eq(beanFamily));
                    long totalCountWithFamily = familyFeedBeanQueryBuilder.count();
                    LogUtils.iTag("mydata", "总数：" + totalCountWithFamily);
                    // The batch size is not capped. For example, a family with 19 rows plus 5 new
                    // beans stores 24, while a family with 20 rows is cut to 10 before the 5 are
                    // added.
                    if (totalCountWithFamily < FAMILY_COUNT) {
                        LogUtils.iTag("mydata", "小于家族限制，存储：" + beanFamily);
                        //如果总数未达到规定条数，则插入数据库
                        DBManager.getInstance().getDaoSession().getFamilyFeedBeanDao().insertOrReplaceInTx(familyFeedBeans);
                    } else {
                        LogUtils.iTag("mydata", "大于家族限制，不存储：" + beanFamily);
                        //如果总数已经达到规定条数，则删除当前家族的部分旧数据，并重新插入新数据
                        deleteByFamily(beanFamily);
                        DBManager.getInstance().getDaoSession().getFamilyFeedBeanDao().insertOrReplaceInTx(familyFeedBeans);
                    }
                    //queryFeed
                    QueryBuilder<FamilyFeedBean> familyFeedBeanQueryBuilder1 = DBManager.getInstance().getDaoSession().getFamilyFeedBeanDao().queryBuilder();
                    // Re-reads using the family argument, not beanFamily from the batch, returning
                    // at most 20 Status 0 rows, newest first.
                    familyFeedBeanQueryBuilder1.where(FamilyFeedBeanDao.Properties.Family.eq(family), FamilyFeedBeanDao.Properties.Status.eq(0));
                    familyFeedBeanQueryBuilder1.limit(FAMILY_COUNT);
                    familyFeedBeanQueryBuilder1.orderDesc(FamilyFeedBeanDao.Properties.CreateTime);
                    emitter.onNext(familyFeedBeanQueryBuilder1.list());
                } finally {
                    lock.unlock();
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<List<FamilyFeedBean>>() {
            @Override
            public void accept(List<FamilyFeedBean> familyFeedBeans) throws Exception {
                if (listOnLoadFinishListener != null) {
                    listOnLoadFinishListener.onFinish(familyFeedBeans);
                }
            }
        });
    }

    /**
     * Replaces every stored row of the batch's family with the batch, with no per-family cap. The
     * global trim by lruDelete still runs first.
     */
    @SuppressLint("CheckResult")
    public static void saveAsync(final List<FamilyFeedBean> familyFeedBeans, FamilyMessageDbHelper.OnLoadFinishListener<List<FamilyFeedBean>> listOnLoadFinishListener) {
        if (familyFeedBeans == null || familyFeedBeans.size() == 0) {
            if (listOnLoadFinishListener != null) {
                listOnLoadFinishListener.onFinish(familyFeedBeans);
            }
            return;
        }
        Observable.create(new ObservableOnSubscribe<List<FamilyFeedBean>>() {
            @Override
            public void subscribe(ObservableEmitter<List<FamilyFeedBean>> emitter) throws Exception {
                lruDelete();
                lock.lock();
                try {
                    //先删除该家族的全部数据，再插入新数据
                    int family = familyFeedBeans.get(0).getFamily();
                    QueryBuilder<FamilyFeedBean> familyFeedBeanQueryBuilder = DBManager.getInstance().getDaoSession().getFamilyFeedBeanDao().queryBuilder();
                    familyFeedBeanQueryBuilder.where(FamilyFeedBeanDao.Properties.Family.eq(family));
                    List<FamilyFeedBean> queryList = familyFeedBeanQueryBuilder.list();
                    DBManager.getInstance().getDaoSession().getFamilyFeedBeanDao().deleteInTx(queryList);
                    DBManager.getInstance().getDaoSession().getFamilyFeedBeanDao().insertOrReplaceInTx(familyFeedBeans);
                    // Emits the input list itself, not a re-read, so the listener also sees beans
                    // whose Status is not 0.
                    emitter.onNext(familyFeedBeans);
                } finally {
                    lock.unlock();
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<List<FamilyFeedBean>>() {
            @Override
            public void accept(List<FamilyFeedBean> familyFeedBeans) throws Exception {
                if (listOnLoadFinishListener != null) {
                    listOnLoadFinishListener.onFinish(familyFeedBeans);
                }
            }
        });
    }

}
