/*
 * Carries a versioned list of member-card levels as one static-resource entry, caching the version
 * under its own key through DataVersion and binding rows to the greenDAO DAO for
 * MemberCardItemBean.
 */
package com.lee.module_base.api.bean.staticbean;

import com.lee.module_base.base.config.Constant;
import com.lee.module_base.base.db.DBManager;
import com.lee.module_base.base.db.DataVersion;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;

/**
 * 会员卡列表
 */
public class MemberCardListBean implements StaticResourceBean.StaticResourceItem<List<MemberCardItemBean>> {

    public String version;
    public List<MemberCardItemBean> info;

    @Override
    public String getCurrentVersion() {
        return version;
    }

    @Override
    public AbstractDao getDbDao() {
        return DBManager.getInstance().getDaoSession().getMemberCardItemBeanDao();
    }

    @Override
    public String getLastVersion() {
        return DataVersion.getCache("MemberCard");
    }

    /**
     * 更新版本号
     */
    @Override
    public void updateVersion(String version) {
        DataVersion.saveCache("MemberCard", version);
    }

    @Override
    public List<MemberCardItemBean> getData() {
        // Unlike the lists that fall back to an empty ArrayList, this returns null when info is
        // null or empty, so callers must check for null before iterating.
        return this.info != null && info.size() != 0 ? info : null;
    }

    @Override
    public int getStaticResourceType() {
        return Constant.StaticResourceType.MemberCard;
    }


}
