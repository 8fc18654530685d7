/*
 * Carries the pendant section of a static-resource response: a version string and a list of
 * ProfilePendantItemBean. It ties that section to the StaticResourceItem contract through a
 * DataVersion cache key, the pendant DAO from the shared DBManager session and a Constant type
 * code.
 */
package com.lee.module_base.api.bean.staticbean;

import com.lee.module_base.base.config.Constant;
import com.lee.module_base.base.db.DBManager;
import com.lee.module_base.base.db.DataVersion;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.AbstractDao;

public class ProfilePendantListBean implements StaticResourceBean.StaticResourceItem<List<ProfilePendantItemBean>> {
    public String version;
    public List<ProfilePendantItemBean> info;

    @Override
    public String getCurrentVersion() {
        return version;
    }

    @Override
    public AbstractDao getDbDao() {
        return DBManager.getInstance().getDaoSession().getProfilePendantItemBeanDao();
    }

    @Override
    public String getLastVersion() {
        return DataVersion.getCache("STATIC_RESOURCE_VERSION_PENDANT");
    }

    @Override
    public void updateVersion(String version) {
        DataVersion.saveCache("STATIC_RESOURCE_VERSION_PENDANT", version);
    }

    @Override
    public List<ProfilePendantItemBean> getData() {
        // When info is null or empty this returns a new empty list rather than null, so callers
        // can iterate the result without a null check.
        if (info == null || info.isEmpty()) {
            return new ArrayList<>();
        }
        return info;
    }

    @Override
    public int getStaticResourceType() {
        return Constant.StaticResourceType.pendant;
    }
}
