/*
 * Holds a static lookup from member card type to icon resource; the adapter itself cannot bind
 * rows, because its convert throws.
 */
package com.belvolio.adapter2;

import com.lee.module_base.api.bean.user.UserProfileBean;

public class MemberCardAdapter extends com.chad.library.adapter.base.BaseQuickAdapter<UserProfileBean.MemberCardModels.DataBean, com.chad.library.adapter.base.BaseViewHolder> {


    /**
     * Protected, with layout 0, so only code in this package or a subclass can create it.
     */
    protected MemberCardAdapter() {
        super(0);
    }

    @Override
    protected void convert(com.chad.library.adapter.base.BaseViewHolder helper, UserProfileBean.MemberCardModels.DataBean item) {
        throw new AbstractMethodError();
    }

    /**
     * Types 2 to 5 each get their own icon; every other value, including 0, 1 and negatives, gets
     * the default one.
     */
    public static int getMemberCardIcon(int type) {
        switch (type) {
            case 2:
                return 2131232398;
            case 3:
                return 2131232399;
            case 4:
                return 2131232400;
            case 5:
                return 2131232401;
            default:
                return 2131232397;
        }

    }

}
