/*
 * Holds one user's values as non-null, mutable properties with no defaults.
 */
package com.lee.module_base.api.bean.user

/**
 * As a data class, its equals, hashCode and copy use all fourteen constructor properties.
 */
data class UserInfoBean(
    var activeTime: String,
    var birthday: String,
    var city: String,
    var disturb: Boolean,
    var headPicUrl: String,
    var nickName: String,
    var registerTime: String,
    var sex: Int,
    var signature: String,
    var userId: Int,
    var userType: Int,
    var userCountry: String,
    var verifyCode: Int,
    var verifyPicUrl: String
)
