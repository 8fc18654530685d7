package com.lee.module_base.base.db;

import com.greendao.gen.RoomHistoryBeanDao;
import com.lee.module_base.api.bean.room.RoomHistoryBean;

import java.util.List;

/**
 * The rooms visited before, from the database.
 */
public class RoomHistoryDbHelper {

    /** Every stored room, the last stored first. */
    public static List<RoomHistoryBean> loadAll() {
        return DBManager.getInstance().getDaoSession().getRoomHistoryBeanDao().queryBuilder()
                .orderDesc(RoomHistoryBeanDao.Properties.Id)
                .list();
    }
}
