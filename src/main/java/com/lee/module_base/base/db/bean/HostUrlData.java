package com.lee.module_base.base.db.bean;

/**
 * One request URL of the host-URL map, stored in table "host" (HostUrlDataDao): its name
 * (the key) and the URL.
 */
public class HostUrlData {

    private String urlName;
    private String urlValue;

    public HostUrlData(String urlName, String urlValue) {
        this.urlName = urlName;
        this.urlValue = urlValue;
    }

    public String getUrlName() {
        return urlName;
    }

    public void setUrlName(String urlName) {
        this.urlName = urlName;
    }

    public String getUrlValue() {
        return urlValue;
    }

    public void setUrlValue(String urlValue) {
        this.urlValue = urlValue;
    }
}
