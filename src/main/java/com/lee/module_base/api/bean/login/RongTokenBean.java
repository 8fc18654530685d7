/*
 * Carries two string values, rongCloud and transport, with a plain getter and setter for each and
 * no defaults, so an unset value is null.
 */
package com.lee.module_base.api.bean.login;

public class RongTokenBean {

    private String rongCloud;
    private String transport;

    public String getRongCloud() {
        return rongCloud;
    }

    public String getTransport() {
        return transport;
    }

    public void setRongCloud(String rongCloud) {
        this.rongCloud = rongCloud;
    }

    public void setTransport(String transport) {
        this.transport = transport;
    }
}
