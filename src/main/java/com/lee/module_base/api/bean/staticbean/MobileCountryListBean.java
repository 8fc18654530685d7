/*
 * Carries the versioned phone-login country list as one static-resource entry, caching the version
 * under a fixed key through DataVersion and binding rows to the greenDAO DAO for
 * MobileCountryItemBean.
 */
package com.lee.module_base.api.bean.staticbean;

import com.lee.module_base.base.config.Constant;
import com.lee.module_base.base.db.DBManager;
import com.lee.module_base.base.db.DataVersion;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;

/**
 * 手机登录国家列表
 */
public class MobileCountryListBean implements StaticResourceBean.StaticResourceItem<List<MobileCountryItemBean>> {
    public String version;
    public List<MobileCountryItemBean> info;

    @Override
    public String getCurrentVersion() {
        return version;
    }

    @Override
    public AbstractDao getDbDao() {
        return DBManager.getInstance().getDaoSession().getMobileCountryItemBeanDao();
    }

    @Override
    public String getLastVersion() {
        return DataVersion.getCache("STATIC_RESOURCE_VERSION_mobileLoginCountry");
    }

    /**
     * 更新版本号
     */
    @Override
    public void updateVersion(String version) {
        DataVersion.saveCache("STATIC_RESOURCE_VERSION_mobileLoginCountry", version);
    }

    @Override
    public List<MobileCountryItemBean> getData() {

        // Returns null, not an empty list, when info is null or empty; callers must handle null
        // before iterating or sorting.
        return this.info != null && info.size() != 0 ? info : null;
    }

    @Override
    public int getStaticResourceType() {
        return Constant.StaticResourceType.mobileLoginCountry;
    }

}
