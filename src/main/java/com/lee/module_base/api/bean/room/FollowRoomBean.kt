/*
 * Plain immutable record of one room's identity, appearance, counts, state and follow flags.
 */
package com.lee.module_base.api.bean.room

/**
 * roomUserCount and womanCount are held as strings while micCount is an Int, so numeric use of the
 * former needs parsing.
 */
data class FollowRoomBean(
    val cipher: String,
    val coefficient: String,
    val followed: Boolean,
    val friend: Boolean,
    val micCount: Int,
    val pageShow: Int,
    val roomBackground: String,
    val roomChatArea: String,
    val roomCountryId: String,
    val roomId: String,//这个房间id
    val roomNotice: String,
    val roomPicUrl: String,
    val roomState: Int,
    val roomTagId: Long,
    val roomTitle: String,
    val roomType: Int,
    val roomUsage: String,
    val roomUserCount: String,
    val userId: String,
    val womanCount: String,
)
