/*
 * Holds one photo record of id, time, uri and verify fields, all required non-null strings.
 */
package com.lee.module_base.api.bean.user

data class PhotoBean(
    val id: String,
    val time: String,
    val uri: String,
    val verifyCode: String,
    val verifyUrl: String
)
