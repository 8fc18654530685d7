/*
 * Read-only holder for an old picture URL, a verify picture URL and a verify code.
 */
package com.lee.module_base.api.bean.user

data class UpdateAvatarBean(
    val oldPicUrl: String,
    val verifyCode: String,
    val verifyPicUrl: String
)
