/*
 * Holds one gift record as plain mutable data: goods id, count, picture and price, plus user
 * profile fields and dates.
 */
package com.lee.module_base.api.bean.user

data class SendGiftBean(
    var birthday: String,
    var goodsId: Int,
    var goodsNum: Int,
    var goodsPic: String,
    var headPic: String,
    var id: Int,
    var name: Map<String,String>,
    var nickName: String,
    var price: Int,
    var sendDate: String,
    var sex: Int,
    var userId: Int,
    var receiveDate: String,
)
