/*
 * Orders dress pack wall special beans by star in ascending order with compareValues. Each
 * argument is cast to that bean type whatever T is.
 */
package com.belvolio.user.activity

import com.lee.module_base.api.bean.user.UserProfileBean

class StarComparator<T> : Comparator<T> {
    override fun compare(o: T, o1: T): Int {
        return compareValues((o as UserProfileBean.DressPackWallBean.DataBean.SpecialBeansBean).star, (o1 as UserProfileBean.DressPackWallBean.DataBean.SpecialBeansBean).star)
    }

}
