/*
 * Wraps the game list and version and implements StaticResourceItem. Games are stored through the
 * game dao and versioned under their own cache key.
 */
package com.lee.module_base.api.bean.staticbean;

import com.lee.module_base.base.config.Constant;
import com.lee.module_base.base.db.DBManager;
import com.lee.module_base.base.db.DataVersion;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;

public class GameListBean implements StaticResourceBean.StaticResourceItem<List<GameItemBean>> {
    public String version;
    public List<GameItemBean> info;

    @Override
    public String getCurrentVersion() {
        return version;
    }

    @Override
    public AbstractDao getDbDao() {
        return DBManager.getInstance().getDaoSession().getGameItemBeanDao();
    }

    @Override
    public String getLastVersion() {
        // This key must match the one in updateVersion.
        return DataVersion.getCache("STATIC_RESOURCE_VERSION_GAME");
    }

    @Override
    public void updateVersion(String newVersion) {
        DataVersion.saveCache("STATIC_RESOURCE_VERSION_GAME", newVersion);
    }

    @Override
    public List<GameItemBean> getData() {
        // Returns null, not an empty list, when info is null or empty, so callers must check
        // before use.
        if (info == null || info.size() == 0) {
            return null;
        }
        return info;
    }


    @Override
    public int getStaticResourceType() {
        return Constant.StaticResourceType.GAME;
    }
}
