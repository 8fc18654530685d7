package com.lee.module_base.api.bean.family;

/**
 * Posted to open the family chat room.
 */
public class GotoChatRoomBean {
}
