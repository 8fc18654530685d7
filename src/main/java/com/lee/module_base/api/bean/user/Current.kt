/*
 * Holds an integer balance and an integer type, as used in BalanceExchangeBean.current.
 */
package com.lee.module_base.api.bean.user

data class Current(
    var balance: Int,
    var type: Int
)
