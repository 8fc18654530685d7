/*
 * Wraps the dynamic head list and version and implements StaticResourceItem. It ties the dynamic
 * head dao to its own version cache key and to the dynamicHead resource type.
 */
package com.lee.module_base.api.bean.staticbean;

import com.lee.module_base.base.config.Constant;
import com.lee.module_base.base.db.DBManager;
import com.lee.module_base.base.db.DataVersion;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.AbstractDao;

public class DynamicHeadListBean implements StaticResourceBean.StaticResourceItem<List<DynamicHeadItemBean>> {
    public String version;
    public List<DynamicHeadItemBean> info;

    @Override
    public String getCurrentVersion() {
        return version;
    }

    @Override
    public AbstractDao getDbDao() {
        return DBManager.getInstance().getDaoSession().getDynamicHeadItemBeanDao();
    }

    @Override
    public String getLastVersion() {
        // getLastVersion and updateVersion share this key, so renaming it in only one place leaves
        // the saved version unread.
        return DataVersion.getCache("STATIC_RESOURCE_VERSION_HEAD");
    }

    @Override
    public void updateVersion(String newVersion) {
        DataVersion.saveCache("STATIC_RESOURCE_VERSION_HEAD", newVersion);
    }

    @Override
    public List<DynamicHeadItemBean> getData() {
        // Never null: null or empty info becomes a fresh empty ArrayList.
        return info != null && !info.isEmpty() ? info : new ArrayList<>();
    }

    @Override
    public int getStaticResourceType() {
        return Constant.StaticResourceType.dynamicHead;
    }
}
