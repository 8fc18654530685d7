/*
 * Wraps one page of BlackInfoBean entries with paging counters; list may be null.
 */
package com.lee.module_base.api.bean.user

data class BlackListBean(
    val index: Int,
    val length: Int,
    val list: List<BlackInfoBean>? = null,
    val page: Int,
    val pageCount: Int,
    val pageSize: Int,
    val total: Int
)
