package com.lee.module_base.api.message.system;

/**
 * A riches reward: money is in millionths of the unit shown.
 */
public class RichesPrizeMessage {
    private InfoBean info;

    public InfoBean getInfo() {
        return info;
    }

    public static class InfoBean {
        public long money;
    }
}
