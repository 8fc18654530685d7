/*
 * Carries a versioned list of lucky-bag items as one static-resource entry, with the version
 * cached under its own fixed key through DataVersion and rows bound to the greenDAO DAO for
 * LuckyBagItemBean; getData never returns null.
 */
package com.lee.module_base.api.bean.staticbean;

import com.lee.module_base.base.config.Constant;
import com.lee.module_base.base.db.DBManager;
import com.lee.module_base.base.db.DataVersion;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.AbstractDao;

/**
 * 我的 幸运礼包
 */
public class LuckBagListBean implements StaticResourceBean.StaticResourceItem<List<LuckyBagItemBean>> {
    public String version;
    public List<LuckyBagItemBean> info;

    @Override
    public String getCurrentVersion() {
        return version;
    }

    @Override
    public AbstractDao getDbDao() {
        return DBManager.getInstance().getDaoSession().getLuckyBagItemBeanDao();
    }

    @Override
    public String getLastVersion() {
        // getLastVersion and updateVersion share this key, so both must change together.
        return DataVersion.getCache("STATIC_RESOURCE_VERSION_LUCKBAG");
    }

    /**
     * 更新版本号
     */
    @Override
    public void updateVersion(String version) {
        DataVersion.saveCache("STATIC_RESOURCE_VERSION_LUCKBAG", version);
    }

    @Override
    public List<LuckyBagItemBean> getData() {
        // A fresh empty list stands in for a null or empty info; it is not stored back into the
        // field.
        if (info == null || info.isEmpty()) {
            return new ArrayList<>();
        }
        return info;
    }

    @Override
    public int getStaticResourceType() {
        // Each list bean here returns its own resource type.
        return Constant.StaticResourceType.luckyBag;
    }

}
