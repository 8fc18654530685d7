/*
 * Pairs a Current balance-and-type value with an Update value in one object.
 */
package com.lee.module_base.api.bean.user

data class BalanceExchangeBean(
    var current: Current,
    var update: Update
)
