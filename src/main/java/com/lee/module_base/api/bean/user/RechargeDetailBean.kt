/*
 * Holds one page of recharge records plus the paging counters for that page.
 */
package com.lee.module_base.api.bean.user

/**
 * All fields are var, so the page and its list can be reassigned after construction.
 */
data class RechargeDetailBean(
    var page: Int,
    var pageSize: Int,
    var total: Int,
    var pageCount: Int,
    var list: List<RechargeBean>,
    var index: Int,
    var length: Int
)
