/*
 * Holds a city name with its py string, both required and non-null.
 */
package com.lee.module_base.api.bean.user

data class CityBean(
    val name: String,
    val py: String
)
