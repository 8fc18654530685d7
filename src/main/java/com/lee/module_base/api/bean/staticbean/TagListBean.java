/*
 * Maps the label section of a static-resource response onto StaticResourceItem. It pairs the
 * section's version with its own DataVersion cache key, the TagItemBean DAO and the label type
 * code.
 */
package com.lee.module_base.api.bean.staticbean;

import com.lee.module_base.base.config.Constant;
import com.lee.module_base.base.db.DBManager;
import com.lee.module_base.base.db.DataVersion;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;

public class TagListBean implements StaticResourceBean.StaticResourceItem<List<TagItemBean>> {
    public String version;
    public List<TagItemBean> info;

    @Override
    public String getCurrentVersion() {
        return version;
    }

    @Override
    public AbstractDao getDbDao() {
        return DBManager.getInstance().getDaoSession().getTagItemBeanDao();
    }

    @Override
    public String getLastVersion() {
        return DataVersion.getCache("STATIC_RESOURCE_VERSION_label");
    }

    @Override
    public void updateVersion(String version) {
        DataVersion.saveCache("STATIC_RESOURCE_VERSION_label", version);
    }

    @Override
    public List<TagItemBean> getData() {
        // A null or zero-size info list returns null, so callers must guard for null before using
        // the result.
        if (info == null || info.size() == 0) {
            return null;
        }
        return info;
    }

    @Override
    public int getStaticResourceType() {
        return Constant.StaticResourceType.label;
    }
}
