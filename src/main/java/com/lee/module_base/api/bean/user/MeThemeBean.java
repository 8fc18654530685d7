/*
 * Plain data holder for one theme record, with start and end times, a validity day count, a
 * resource id and URL, and a per-language name map; each accessor only reads or writes its own
 * field.
 */
package com.lee.module_base.api.bean.user;

import java.util.Map;

public class MeThemeBean {

    /**
     * endTime and startTime are kept as given; no method compares them with validityDay or the
     * current time.
     */
    private long endTime;
    /**
     * id is a long, while userId and resourceId are int, so using these values together needs a
     * cast.
     */
    private long id;
    /**
     * getName returns the raw map, unlike the beans here that resolve names through the
     * UserManager language, so callers must pick the language key themselves and handle a null map
     * or a missing key.
     */
    private Map<String,String> name;
    private int resourceId;
    private String resourceUrl;
    private int source;
    private long startTime;
    private int state;
    private int userId;
    private int validityDay;

    public long getEndTime() {
        return endTime;
    }

    public long getId() {
        return id;
    }

    public Map<String,String> getName() {
        return name;
    }

    public int getResourceId() {
        return resourceId;
    }

    public String getResourceUrl() {
        return resourceUrl;
    }

    public int getSource() {
        return source;
    }

    public long getStartTime() {
        return startTime;
    }

    public int getState() {
        return state;
    }

    public int getUserId() {
        return userId;
    }

    public int getValidityDay() {
        return validityDay;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setName(Map<String,String> name) {
        this.name = name;
    }

    public void setResourceId(int resourceId) {
        this.resourceId = resourceId;
    }

    public void setResourceUrl(String resourceUrl) {
        this.resourceUrl = resourceUrl;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setValidityDay(int validityDay) {
        this.validityDay = validityDay;
    }

}
