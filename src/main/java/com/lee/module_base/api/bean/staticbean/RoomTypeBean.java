/*
 * Plain holder for a version string and a list of integers; unlike its sibling beans it implements
 * no StaticResourceItem methods.
 */
package com.lee.module_base.api.bean.staticbean;

import java.util.List;

public class RoomTypeBean {
    private String version;
    private List<Integer> info;

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public List<Integer> getInfo() {
        return info;
    }

    public void setInfo(List<Integer> info) {
        this.info = info;
    }
}
