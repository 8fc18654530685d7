/*
 * Wraps the home banner list and version and implements StaticResourceItem. It pairs the banner
 * dao with a version cache key that getLastVersion reads and updateVersion writes.
 */
package com.lee.module_base.api.bean.staticbean;

import com.lee.module_base.base.config.Constant;
import com.lee.module_base.base.db.DBManager;
import com.lee.module_base.base.db.DataVersion;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;

public class BannerListBean implements StaticResourceBean.StaticResourceItem<List<BannerItemBean>> {
    public String version;
    public List<BannerItemBean> info;

    @Override
    public String getCurrentVersion() {
        return version;
    }

    @Override
    public AbstractDao getDbDao() {
        return DBManager.getInstance().getDaoSession().getBannerItemBeanDao();
    }

    @Override
    public String getLastVersion() {
        return DataVersion.getCache("STATIC_RESOURCE_VERSION_HOME_BANNER");
    }

    @Override
    public void updateVersion(String newVersion) {
        DataVersion.saveCache("STATIC_RESOURCE_VERSION_HOME_BANNER", newVersion);
    }

    @Override
    public List<BannerItemBean> getData() {
        // A null or empty list is reported as null rather than an empty list, the same as the
        // badge, country and game wrappers.
        if (info == null || info.size() == 0) {
            return null;
        }
        return info;
    }

    @Override
    public int getStaticResourceType() {
        return Constant.StaticResourceType.HomeBanner;
    }
}
