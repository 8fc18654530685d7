/*
 * Wraps the background-image list from the static resource payload in the StaticResourceItem
 * contract. It exposes the received version through getCurrentVersion, the version cached under a
 * per-type key through getLastVersion, and the greenDAO dao that stores the items; updateVersion
 * writes a new version under the same key.
 */
package com.lee.module_base.api.bean.staticbean;

import com.lee.module_base.base.config.Constant;
import com.lee.module_base.base.db.DBManager;
import com.lee.module_base.base.db.DataVersion;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.AbstractDao;

public class BackGroundImageListBean implements StaticResourceBean.StaticResourceItem<List<BackGroundItemBean>> {
    public String version;
    public List<BackGroundItemBean> info;

    @Override
    public String getCurrentVersion() {
        return version;
    }

    @Override
    public AbstractDao getDbDao() {
        return DBManager.getInstance().getDaoSession().getBackGroundItemBeanDao();
    }

    @Override
    public String getLastVersion() {
        // The key is built by concatenation and must match the one in updateVersion exactly, or a
        // saved version is never read back.
        return DataVersion.getCache("STATIC_RESOURCE_VERSION" + "_backGroundImageModel");
    }

    @Override
    public void updateVersion(String newVersion) {
        DataVersion.saveCache("STATIC_RESOURCE_VERSION" + "_backGroundImageModel", newVersion);
    }

    @Override
    public List<BackGroundItemBean> getData() {
        // Never null: a missing list becomes a new empty list.
        return info == null ? new ArrayList<>() : info;
    }

    @Override
    public int getStaticResourceType() {
        return Constant.StaticResourceType.backGroundImageModel;
    }
}
