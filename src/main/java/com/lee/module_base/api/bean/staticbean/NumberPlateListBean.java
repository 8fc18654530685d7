/*
 * Carries the versioned number-plate list as one static-resource entry, with its cached version
 * kept under a fixed key through DataVersion and rows bound to the greenDAO DAO for
 * NumberPlateItemBean.
 */
package com.lee.module_base.api.bean.staticbean;

import com.lee.module_base.base.config.Constant;
import com.lee.module_base.base.db.DBManager;
import com.lee.module_base.base.db.DataVersion;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.AbstractDao;

/**
 * 靓号列表
 */
public class NumberPlateListBean implements StaticResourceBean.StaticResourceItem<List<NumberPlateItemBean>> {
    public String version;
    public List<NumberPlateItemBean> info;

    @Override
    public String getCurrentVersion() {
        return version;
    }

    @Override
    public AbstractDao getDbDao() {
        return DBManager.getInstance().getDaoSession().getNumberPlateItemBeanDao();
    }

    @Override
    public String getLastVersion() {
        // This key is shared with updateVersion; both must use the identical string for the cached
        // version to round-trip.
        return DataVersion.getCache("STATIC_RESOURCE_VERSION_NUMBERPLATE");
    }

    /**
     * 更新版本号
     */
    @Override
    public void updateVersion(String version) {
        DataVersion.saveCache("STATIC_RESOURCE_VERSION_NUMBERPLATE", version);
    }

    @Override
    public List<NumberPlateItemBean> getData() {
        // A null or empty info yields a new empty ArrayList, never null.
        if (info == null || info.isEmpty()) {
            return new ArrayList<>();
        }
        return info;
    }

    @Override
    public int getStaticResourceType() {
        return Constant.StaticResourceType.numberPlate;
    }

}
