/*
 * Wraps the country list and version from the static resource payload and implements
 * StaticResourceItem. Countries are stored through the country dao, and their version is kept
 * under a separate cache key.
 */
package com.lee.module_base.api.bean.staticbean;

import com.lee.module_base.base.config.Constant;
import com.lee.module_base.base.db.DBManager;
import com.lee.module_base.base.db.DataVersion;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;

public class CountryListBean implements StaticResourceBean.StaticResourceItem<List<CountryItemBean>> {
    public String version;
    public List<CountryItemBean> info;

    @Override
    public String getCurrentVersion() {
        return version;
    }

    @Override
    public AbstractDao getDbDao() {
        return DBManager.getInstance().getDaoSession().getCountryItemBeanDao();
    }

    @Override
    public String getLastVersion() {
        // The key must stay identical to the one written in updateVersion.
        return DataVersion.getCache("STATIC_RESOURCE_VERSION_COUNTRY");
    }

    @Override
    public void updateVersion(String newVersion) {
        DataVersion.saveCache("STATIC_RESOURCE_VERSION_COUNTRY", newVersion);
    }

    @Override
    public List<CountryItemBean> getData() {
        // Null or empty info gives null rather than an empty list, so callers must check before
        // iterating.
        if (info == null || info.size() == 0) {
            return null;
        }
        return info;
    }

    @Override
    public int getStaticResourceType() {
        return Constant.StaticResourceType.COUNTRY;
    }
}
