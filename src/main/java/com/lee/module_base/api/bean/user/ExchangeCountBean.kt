/*
 * Holds two integer totals, goldCount and riches, with no defaults, so both must be given.
 */
package com.lee.module_base.api.bean.user

data class ExchangeCountBean(
    var goldCount: Int,
    var riches: Int,
)
