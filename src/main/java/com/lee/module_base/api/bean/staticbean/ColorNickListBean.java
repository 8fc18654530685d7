/*
 * Wraps the colored-nickname list and version and implements StaticResourceItem. It links the
 * color nick dao, a dedicated version cache key and the colorfulNick resource type, so this list
 * is handled like the other static resources.
 */
package com.lee.module_base.api.bean.staticbean;

import com.lee.module_base.base.config.Constant;
import com.lee.module_base.base.db.DBManager;
import com.lee.module_base.base.db.DataVersion;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.AbstractDao;

public class ColorNickListBean implements StaticResourceBean.StaticResourceItem<List<ColorNickItemBean>> {
    public String version;
    public List<ColorNickItemBean> info;

    @Override
    public String getCurrentVersion() {
        return version;
    }

    @Override
    public AbstractDao getDbDao() {
        return DBManager.getInstance().getDaoSession().getColorNickItemBeanDao();
    }

    @Override
    public String getLastVersion() {
        // The cache key must match the one in updateVersion.
        return DataVersion.getCache("STATIC_RESOURCE_VERSION_COLOR_NAME");
    }

    @Override
    public void updateVersion(String newVersion) {
        DataVersion.saveCache("STATIC_RESOURCE_VERSION_COLOR_NAME", newVersion);
    }

    @Override
    public List<ColorNickItemBean> getData() {
        // Never null: a null or empty info list is replaced with a new empty ArrayList.
        return info != null && !info.isEmpty() ? info : new ArrayList<>();
    }

    @Override
    public int getStaticResourceType() {
        return Constant.StaticResourceType.colorfulNick;
    }
}
