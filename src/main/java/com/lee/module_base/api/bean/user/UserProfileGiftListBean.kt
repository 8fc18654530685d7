/*
 * Holds three separate mutable ArrayLists of GiftItemBean entries.
 */
package com.lee.module_base.api.bean.user

import com.lee.module_base.api.bean.staticbean.GiftItemBean

/**
 * Data-class equality compares the three lists element by element.
 */
data class UserProfileGiftListBean(
    var topNoticeGiftList: ArrayList<GiftItemBean>,
    var noticeGiftList: ArrayList<GiftItemBean>,
    var normalGiftList: ArrayList<GiftItemBean>
)
