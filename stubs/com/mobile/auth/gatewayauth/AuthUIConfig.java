// Stand-in for Aliyun number authentication (com.mobile.auth.gatewayauth.AuthUIConfig): the
// look of the one-tap login page. Values are kept by name; no login page is shown here.
package com.mobile.auth.gatewayauth;

import java.util.HashMap;
import java.util.Map;

public class AuthUIConfig {
    private final Map<String, Object> values;

    private AuthUIConfig(Map<String, Object> values) {
        this.values = values;
    }

    /**
     * Looks a value up by the setter's name, as in get("NavColor") after setNavColor; the SDK's
     * config has typed getters instead, and the two-value setters here store an array such as
     * {first, second}.
     */
    public Object get(String name) {
        return values.get(name);
    }

    public static class Builder {
        private final Map<String, Object> values = new HashMap<>();

        private Builder put(String name, Object value) {
            values.put(name, value);
            return this;
        }

        public AuthUIConfig create() {
            return new AuthUIConfig(new HashMap<>(values));
        }

        public Builder setLightColor(boolean value) {
            return put("LightColor", value);
        }

        public Builder setAppPrivacyColor(int base, int color) {
            return put("AppPrivacyColor", new int[]{base, color});
        }

        public Builder setCheckBoxHeight(int value) {
            return put("CheckBoxHeight", value);
        }

        public Builder setCheckBoxWidth(int value) {
            return put("CheckBoxWidth", value);
        }

        public Builder setLogBtnHeight(int value) {
            return put("LogBtnHeight", value);
        }

        public Builder setLogBtnMarginLeftAndRight(int value) {
            return put("LogBtnMarginLeftAndRight", value);
        }

        public Builder setLogBtnOffsetY(int value) {
            return put("LogBtnOffsetY", value);
        }

        public Builder setLogBtnTextColor(int value) {
            return put("LogBtnTextColor", value);
        }

        public Builder setLogBtnTextSize(int value) {
            return put("LogBtnTextSize", value);
        }

        public Builder setNavColor(int value) {
            return put("NavColor", value);
        }

        public Builder setNavReturnImgHeight(int value) {
            return put("NavReturnImgHeight", value);
        }

        public Builder setNavReturnImgWidth(int value) {
            return put("NavReturnImgWidth", value);
        }

        public Builder setNavTextColor(int value) {
            return put("NavTextColor", value);
        }

        public Builder setNavTextSize(int value) {
            return put("NavTextSize", value);
        }

        public Builder setNumFieldOffsetY(int value) {
            return put("NumFieldOffsetY", value);
        }

        public Builder setNumberColor(int value) {
            return put("NumberColor", value);
        }

        public Builder setNumberSize(int value) {
            return put("NumberSize", value);
        }

        public Builder setPrivacyOffsetY(int value) {
            return put("PrivacyOffsetY", value);
        }

        public Builder setPrivacyTextSize(int value) {
            return put("PrivacyTextSize", value);
        }

        public Builder setProtocolGravity(int value) {
            return put("ProtocolGravity", value);
        }

        public Builder setSloganOffsetY(int value) {
            return put("SloganOffsetY", value);
        }

        public Builder setSloganTextColor(int value) {
            return put("SloganTextColor", value);
        }

        public Builder setSloganTextSize(int value) {
            return put("SloganTextSize", value);
        }

        public Builder setStatusBarColor(int value) {
            return put("StatusBarColor", value);
        }

        public Builder setSwitchAccTextColor(int value) {
            return put("SwitchAccTextColor", value);
        }

        public Builder setSwitchAccTextSize(int value) {
            return put("SwitchAccTextSize", value);
        }

        public Builder setSwitchOffsetY(int value) {
            return put("SwitchOffsetY", value);
        }

        public Builder setWebNavColor(int value) {
            return put("WebNavColor", value);
        }

        public Builder setWebNavTextColor(int value) {
            return put("WebNavTextColor", value);
        }

        public Builder setWebNavTextSize(int value) {
            return put("WebNavTextSize", value);
        }

        public Builder setCheckedImgPath(String value) {
            return put("CheckedImgPath", value);
        }

        public Builder setLogBtnBackgroundPath(String value) {
            return put("LogBtnBackgroundPath", value);
        }

        public Builder setLogBtnText(String value) {
            return put("LogBtnText", value);
        }

        public Builder setNavReturnImgPath(String value) {
            return put("NavReturnImgPath", value);
        }

        public Builder setNavText(String value) {
            return put("NavText", value);
        }

        public Builder setPageBackgroundPath(String value) {
            return put("PageBackgroundPath", value);
        }

        public Builder setPrivacyBefore(String value) {
            return put("PrivacyBefore", value);
        }

        public Builder setPrivacyEnd(String value) {
            return put("PrivacyEnd", value);
        }

        public Builder setSwitchAccText(String value) {
            return put("SwitchAccText", value);
        }

        public Builder setUncheckedImgPath(String value) {
            return put("UncheckedImgPath", value);
        }

        public Builder setVendorPrivacyPrefix(String value) {
            return put("VendorPrivacyPrefix", value);
        }

        public Builder setVendorPrivacySuffix(String value) {
            return put("VendorPrivacySuffix", value);
        }

        public Builder setAppPrivacyOne(String first, String second) {
            return put("AppPrivacyOne", new String[]{first, second});
        }

        public Builder setAppPrivacyTwo(String first, String second) {
            return put("AppPrivacyTwo", new String[]{first, second});
        }

        public Builder setAuthPageActIn(String first, String second) {
            return put("AuthPageActIn", new String[]{first, second});
        }

        public Builder setAuthPageActOut(String first, String second) {
            return put("AuthPageActOut", new String[]{first, second});
        }
    }
}
