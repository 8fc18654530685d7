/*
 * Holds a recharge order's details, mostly as strings, with a nested PayOrderBean carrying the
 * WeChat order data.
 */
package com.lee.module_base.api.bean.user

/**
 * Only localOrderId and userId are Long, and weChatOrder is a PayOrderBean; every other field is a
 * String.
 */
data class RechargePlayBean(
    var createTime: String,
    var orderState: String,
    var balanceCount: String,
    var localOrderId: Long,
    var xiaoMiLocalOrderId: String,
    var money: String,
    var platformProductId: String,
    var updateTime: String,
    var userId: Long,
    var paymentPageUrl: String,
    var aliOrderParam: String,
    var weChatOrder: PayOrderBean
)
