/*
 * Holds one report type's name and numeric code with a checked flag.
 */
package com.lee.module_base.api.bean.user

/**
 * isChecked is var, so it can be toggled in place.
 */
data class ReportTypeBean(
    var name: String,
    var type: Int,
    var isChecked: Boolean
)
