package com.lee.module_base.api.bean.staticbean;

import java.util.Map;

/**
 * The app's server-side texts: for each text key, its text per language.
 */
public class CopyWritingBean {
    private Map<String, Map<String, String>> info;

    public Map<String, Map<String, String>> getInfo() {
        return info;
    }
}
