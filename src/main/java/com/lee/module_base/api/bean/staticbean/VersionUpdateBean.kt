/*
 * Pairs the Info update details with a second, separate version string.
 */
package com.lee.module_base.api.bean.staticbean

data class VersionUpdateBean(
    val info: Info,
    val version: String,//块版本号
)
