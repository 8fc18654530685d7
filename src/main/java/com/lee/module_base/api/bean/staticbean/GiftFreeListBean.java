/*
 * Describes the free gift list as a static resource, in the same shape as the chip gift list. It
 * carries a version string and GiftFreeItemBean rows, and returns the greenDAO DAO for those rows.
 * It keeps the last stored version in DataVersion under its own key.
 */
package com.lee.module_base.api.bean.staticbean;

import com.lee.module_base.base.config.Constant;
import com.lee.module_base.base.db.DBManager;
import com.lee.module_base.base.db.DataVersion;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;

/**
 * 免费礼物列表
 */
public class GiftFreeListBean implements StaticResourceBean.StaticResourceItem<List<GiftFreeItemBean>>{

    public String version;
    public List<GiftFreeItemBean> info;

    @Override
    public int getStaticResourceType() {
        return Constant.StaticResourceType.FREEGIFT;
    }

    @Override
    public AbstractDao getDbDao() {
        return DBManager.getInstance().getDaoSession().getGiftFreeItemBeanDao();
    }

    @Override
    public String getLastVersion() {
        return DataVersion.getCache("STATIC_RESOURCE_VERSION_FREEGIFT");
    }

    @Override
    public String getCurrentVersion() {
        return version;
    }

    @Override
    public void updateVersion(String version) {
        // Writes the key that getLastVersion reads, so the saved value is what getLastVersion
        // returns later.
        DataVersion.saveCache("STATIC_RESOURCE_VERSION_FREEGIFT", version);
    }

    @Override
    public List<GiftFreeItemBean> getData() {
        if (info == null || info.size() == 0) {
            return null;
        } else {
            return info;
        }

    }
}
