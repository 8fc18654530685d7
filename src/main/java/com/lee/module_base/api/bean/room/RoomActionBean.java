package com.lee.module_base.api.bean.room;

/**
 * An activity banner of the room tool bar: its image and the page it opens.
 */
public class RoomActionBean {
    private String image;
    private String uri;

    public String getImage() {
        return image;
    }

    public String getUri() {
        return uri;
    }
}
