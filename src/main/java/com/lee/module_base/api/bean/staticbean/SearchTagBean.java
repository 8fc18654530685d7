/*
 * Maps the search-label section of a static-resource response onto StaticResourceItem. It pairs
 * the section's version with a DataVersion cache key, the SearchTagItemBean DAO and the
 * searchlabel type code.
 */
package com.lee.module_base.api.bean.staticbean;

import com.lee.module_base.base.config.Constant;
import com.lee.module_base.base.db.DBManager;
import com.lee.module_base.base.db.DataVersion;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;

public class SearchTagBean implements StaticResourceBean.StaticResourceItem<List<SearchTagItemBean>> {
    public String version;
    public List<SearchTagItemBean> info;

    @Override
    public String getCurrentVersion() {
        return version;
    }

    @Override
    public AbstractDao getDbDao() {
        return DBManager.getInstance().getDaoSession().getSearchTagItemBeanDao();
    }

    @Override
    public String getLastVersion() {
        return DataVersion.getCache("STATIC_RESOURCE_VERSION_search_label");
    }

    @Override
    public void updateVersion(String version) {
        DataVersion.saveCache("STATIC_RESOURCE_VERSION_search_label", version);
    }

    @Override
    public List<SearchTagItemBean> getData() {
        // A missing or empty info list yields null rather than an empty list, so callers must
        // check for null before iterating.
        if (info == null || info.size() == 0) {
            return null;
        }
        return info;
    }

    @Override
    public int getStaticResourceType() {
        return Constant.StaticResourceType.searchlabel;
    }
}
