/*
 * Holds one user entry of the kind BlackListBean lists, with most text fields nullable and
 * defaulting to null.
 */
package com.lee.module_base.api.bean.user

data class BlackInfoBean(
    var activeTime: String? = null,
    var birthday: String? = null,
    var city: String? = null,
    var disturb: Boolean,
    var headPicUrl: String? = null,
    var nickName: String? = null,
    var registerTime: String? = null,
    var sex: Int,
    var signature: String? = null,
    var surfing: Int,
    var userId: String? = null,
    var userState: Int,
    var userType: Int,
    var verifyCode: String? = null,
    var verifyPicUrl: String? = null,
    var isChecked:Boolean = false
)
