/*
 * Describes one song by id, owner user id, name, singer and file path. Two songs count as the same
 * when singer and path match, so hash-based collections keep one entry per singer and path even
 * when ids or names differ.
 */
package com.lee.module_base.api.bean.room;

import java.util.Objects;

public class SongInfo {

    /**
     * Boxed Long, so it stays null after the no-argument constructor until setId is called.
     */
    private Long id;
    private long userId;
    private String name;
    private String singer;
    private String path;

    @Override
    public boolean equals(Object obj) {
        if (obj == null) return false;
        if (obj == this) return true;
        if (obj.getClass() != SongInfo.class) return false;
        final SongInfo that = (SongInfo) obj;

        // Objects.equals makes both checks null-safe: two songs with a null singer match on that
        // field. id, name and userId play no part.
        return Objects.equals(this.singer, that.singer) && Objects.equals(this.path, that.path);
    }

    public SongInfo() {
    }

    public Long getId() {
        return id;
    }

    public String getName() {
        // Concatenating with an empty string means these getters never return null; a null name
        // comes back as the text "null".
        return "" + name;
    }

    public String getPath() {
        return "" + path;
    }

    public String getSinger() {
        return "" + singer;
    }

    public long getUserId() {
        return userId;
    }

    @Override
    public int hashCode() {
        // Built from singer and path, the same fields that equals compares.
        return Objects.hash(singer, path);
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setSinger(String singer) {
        this.singer = singer;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    /**
     * Assigns all five fields as given, with no null checks.
     */
    public SongInfo(Long id, String name, String singer, String path,
                    long userId) {
        this.id = id;
        this.name = name;
        this.singer = singer;
        this.path = path;
        this.userId = userId;
    }
}
