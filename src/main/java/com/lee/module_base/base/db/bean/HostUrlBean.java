package com.lee.module_base.base.db.bean;

import java.util.Map;

/**
 * The host-URL map as the server (or the bundled hostUrl.json) gives it: its version and the URL
 * of each request name.
 */
public class HostUrlBean {

    public String version;
    public Map<String, String> navs;
}
