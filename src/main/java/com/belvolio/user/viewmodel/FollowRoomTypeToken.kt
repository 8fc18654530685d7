/*
 * Gives Gson the generic type MutableList<FollowRoomBean> for parsing lists of followed rooms.
 */
package com.belvolio.user.viewmodel

import com.google.gson.reflect.TypeToken
import com.lee.module_base.api.bean.room.FollowRoomBean

class FollowRoomTypeToken internal constructor() : TypeToken<MutableList<FollowRoomBean>>()
