/*
 * Carries a versioned list of head-pendant items as one static-resource entry. getCurrentVersion
 * and getData hand out the public fields. getLastVersion and updateVersion read and write the
 * cached version under one fixed key through DataVersion, and getDbDao points at the greenDAO DAO
 * for HeadPendantItemBean rows. The bean compares no versions and stores no rows itself.
 */
package com.lee.module_base.api.bean.staticbean;

import com.lee.module_base.base.config.Constant;
import com.lee.module_base.base.db.DBManager;
import com.lee.module_base.base.db.DataVersion;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.AbstractDao;

/**
 * 我的 头像挂件
 */
public class HeadPendantListBean implements StaticResourceBean.StaticResourceItem<List<HeadPendantItemBean>> {
    public String version;
    public List<HeadPendantItemBean> info;

    @Override
    public String getCurrentVersion() {
        return version;
    }

    @Override
    public AbstractDao getDbDao() {
        return DBManager.getInstance().getDaoSession().getHeadPendantItemBeanDao();
    }

    @Override
    public String getLastVersion() {
        // This must use the same key string as updateVersion; if the two drift apart, the version
        // read here never reflects what was saved.
        return DataVersion.getCache("STATIC_RESOURCE_VERSION_HeadPendant");
    }

    /**
     * 更新版本号
     */
    @Override
    public void updateVersion(String version) {
        DataVersion.saveCache("STATIC_RESOURCE_VERSION_HeadPendant", version);
    }

    @Override
    public List<HeadPendantItemBean> getData() {
        // A null or empty info yields a new empty ArrayList on each call, so callers never get
        // null, and items added to that list do not reach info.
        if (info == null || info.isEmpty()) {
            return new ArrayList<>();
        }
        return info;
    }

    @Override
    public int getStaticResourceType() {
        return Constant.StaticResourceType.headPendant;
    }
}
