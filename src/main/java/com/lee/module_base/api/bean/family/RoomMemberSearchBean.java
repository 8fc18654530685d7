package com.lee.module_base.api.bean.family;

/**
 * Posted with the text to search among the room members.
 */
public class RoomMemberSearchBean {
    public String content;

    public RoomMemberSearchBean(String content) {
        this.content = content;
    }
}
