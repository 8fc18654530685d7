/*
 * Describes the main gift list as a static resource of type GIFT. The version and info fields
 * carry GiftItemBean rows, and getDbDao returns that table's greenDAO DAO. The stored version
 * lives in DataVersion under STATIC_RESOURCE_VERSION_GIFT.
 */
package com.lee.module_base.api.bean.staticbean;

import com.lee.module_base.base.config.Constant;
import com.lee.module_base.base.db.DBManager;
import com.lee.module_base.base.db.DataVersion;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;

/**
 * 礼物列表
 */
public class GiftListBean implements StaticResourceBean.StaticResourceItem<List<GiftItemBean>> {

    public String version;
    public List<GiftItemBean> info;

    @Override
    public int getStaticResourceType() {
        return Constant.StaticResourceType.GIFT;
    }

    @Override
    public AbstractDao getDbDao() {
        return DBManager.getInstance().getDaoSession().getGiftItemBeanDao();
    }

    @Override
    public String getLastVersion() {
        return DataVersion.getCache("STATIC_RESOURCE_VERSION_GIFT");
    }

    @Override
    public String getCurrentVersion() {
        return version;
    }

    @Override
    public void updateVersion(String version) {
        DataVersion.saveCache("STATIC_RESOURCE_VERSION_GIFT", version);
    }

    @Override
    public List<GiftItemBean> getData() {
        // An empty info list becomes null, the same as a missing one, while a list with one or
        // more items is returned as it is.
        if (info == null || info.size() == 0) {
            return null;
        } else {
            return info;
        }

    }
}
