/*
 * Holds one recharge record: user id, numeric type codes, balance and a Long creation time.
 */
package com.lee.module_base.api.bean.user

data class RechargeBean(
    var userId: Int,
    var type: Int,
    var balance: Int,
    var consumeType: Int,
    var costType: Int,
    var createTime: Long
)
