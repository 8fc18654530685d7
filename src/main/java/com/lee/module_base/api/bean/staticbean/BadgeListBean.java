/*
 * Carries the badge list and version from the static resource payload and implements
 * StaticResourceItem. Badges get their own version cache key and are stored through the badge dao.
 */
package com.lee.module_base.api.bean.staticbean;

import com.lee.module_base.base.config.Constant;
import com.lee.module_base.base.db.DBManager;
import com.lee.module_base.base.db.DataVersion;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;

public class BadgeListBean implements StaticResourceBean.StaticResourceItem<List<BadgeItemBean>> {
    public String version;
    public List<BadgeItemBean> info;

    @Override
    public String getCurrentVersion() {
        return version;
    }

    @Override
    public AbstractDao getDbDao() {
        return DBManager.getInstance().getDaoSession().getBadgeItemBeanDao();
    }

    @Override
    public String getLastVersion() {
        // Must stay identical to the key in updateVersion, or the saved version is never read
        // back.
        return DataVersion.getCache("STATIC_RESOURCE_VERSION_BADGE");
    }

    @Override
    public void updateVersion(String newVersion) {
        DataVersion.saveCache("STATIC_RESOURCE_VERSION_BADGE", newVersion);
    }

    @Override
    public List<BadgeItemBean> getData() {
        // Returns null, not an empty list, when the list is missing or empty, so callers must
        // null-check.
        if (info == null || info.size() == 0) {
            return null;
        }
        return info;
    }

    @Override
    public int getStaticResourceType() {
        return Constant.StaticResourceType.badge;
    }
}
