/*
 * Wraps the car list and version and implements StaticResourceItem. Cars are stored through the
 * car dao and their version is tracked under their own cache key.
 */
package com.lee.module_base.api.bean.staticbean;

import com.lee.module_base.base.config.Constant;
import com.lee.module_base.base.db.DBManager;
import com.lee.module_base.base.db.DataVersion;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.AbstractDao;

public class CarListBean implements StaticResourceBean.StaticResourceItem<List<CarItemBean>> {
    public String version;
    public List<CarItemBean> info;

    @Override
    public String getCurrentVersion() {
        return version;
    }

    @Override
    public AbstractDao getDbDao() {
        return DBManager.getInstance().getDaoSession().getCarItemBeanDao();
    }

    @Override
    public String getLastVersion() {
        return DataVersion.getCache("STATIC_RESOURCE_VERSION_CAR");
    }

    @Override
    public void updateVersion(String newVersion) {
        DataVersion.saveCache("STATIC_RESOURCE_VERSION_CAR", newVersion);
    }

    @Override
    public List<CarItemBean> getData() {
        // Never null: a null or empty info becomes a fresh empty ArrayList, so items added to that
        // result are not kept in info.
        return info != null && !info.isEmpty() ? info : new ArrayList<>();
    }

    @Override
    public int getStaticResourceType() {
        return Constant.StaticResourceType.CAR;
    }
}
