/*
 * Describes the chip gift list as a static resource. The version and info fields carry
 * GiftChipItemBean rows, and getDbDao supplies the greenDAO DAO for that table. The last stored
 * version is read from and written to DataVersion under one fixed key, next to the version this
 * object carries.
 */
package com.lee.module_base.api.bean.staticbean;

import com.lee.module_base.base.config.Constant;
import com.lee.module_base.base.db.DBManager;
import com.lee.module_base.base.db.DataVersion;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;

/**
 * 礼物列表
 */
public class GiftChipListBean implements StaticResourceBean.StaticResourceItem<List<GiftChipItemBean>>{

    public String version;
    public List<GiftChipItemBean> info;


    @Override
    public int getStaticResourceType() {
        return Constant.StaticResourceType.CHIPGIFT;
    }

    @Override
    public AbstractDao getDbDao() {
        return DBManager.getInstance().getDaoSession().getGiftChipItemBeanDao();
    }

    @Override
    public String getLastVersion() {
        return DataVersion.getCache("STATIC_RESOURCE_VERSION_CHIPGIFT");
    }

    @Override
    public String getCurrentVersion() {
        return version;
    }

    @Override
    public void updateVersion(String version) {
        DataVersion.saveCache("STATIC_RESOURCE_VERSION_CHIPGIFT", version);
    }

    @Override
    public List<GiftChipItemBean> getData() {
        // A null list and an empty list both give null, so for info = [] a caller gets null rather
        // than an empty list.
        if (info == null || info.size() == 0) {
            return null;
        } else {
            return info;
        }

    }
}
