// Stand-in for the Shumei anti-fraud SDK (com.ishumei.smantifraud.SmAntiFraud): no device
// fingerprint service here; the device id is a random id kept for the process.
package com.ishumei.smantifraud;

import android.content.Context;

import java.util.UUID;

public class SmAntiFraud {
    private static String deviceId = "";

    public static class SmOption {
        private String organization;
        private String appId;
        private String publicKey;
        private String area;

        public void setOrganization(String organization) { this.organization = organization; }
        public void setAppId(String appId) { this.appId = appId; }
        public void setPublicKey(String publicKey) { this.publicKey = publicKey; }
        public void setArea(String area) { this.area = area; }
    }

    public static synchronized boolean create(Context context, SmOption option) {
        if (deviceId.isEmpty()) {
            deviceId = UUID.randomUUID().toString().replace("-", "");
        }
        return true;
    }

    public static synchronized String getDeviceId() {
        return deviceId;
    }
}
