/*
 * Plain holder for a channel list with a version string. Each InfoBean pairs a channel product
 * with a client type and an int version, and all fields are reached only through the getters and
 * setters.
 */
package com.lee.module_base.api.bean.staticbean;

import java.util.List;

public class ChannelBean {
    private List<InfoBean> info;
    private String version;

    public List<InfoBean> getInfo() {
        return info;
    }

    public String getVersion() {
        return version;
    }

    public void setInfo(List<InfoBean> info) {
        this.info = info;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    /**
     * Its version is an int, while the outer ChannelBean version is a String, so the two cannot be
     * compared directly.
     */
    public static class InfoBean {
        private String channelProduct;
        private String clientType;
        private int version;

        public String getChannelProduct() {
            return channelProduct;
        }

        public String getClientType() {
            return clientType;
        }

        public int getVersion() {
            return version;
        }

        public void setChannelProduct(String channelProduct) {
            this.channelProduct = channelProduct;
        }

        public void setClientType(String clientType) {
            this.clientType = clientType;
        }

        public void setVersion(int version) {
            this.version = version;
        }
    }
}
