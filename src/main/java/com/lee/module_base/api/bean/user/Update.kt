/*
 * Pairs an integer balance with an integer type code, without validation.
 */
package com.lee.module_base.api.bean.user

data class Update(
    var balance: Int,
    var type: Int
)
