package com.lee.module_base.api.bean.staticbean

import com.google.gson.JsonObject

/**
 * introduce is kept as an untyped JsonObject, so callers read its keys themselves.
 */
data class Info(
    val current: Int,//	当前最新版本号
    val introduce: JsonObject,//版本更新内容介绍
    val min: Int,//最小版本号
    val type: String,//版本更新类型
    val upgradeType: String,//更新类型
    val version: String,//最新版本
    val versionUrl: String//版本更新地址
)
