/*
 * Reads hostUrl.json from the test application's assets, parses its navs object as a
 * string-to-string map and hands it to UrlManager.put, so requests resolve hosts from the bundled
 * map.
 */
package com.belvolio;

import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.lee.module_base.base.request.manager.UrlManager;

import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/** The host-URL map the app bundles (every key points at the server stand-in), put into UrlManager. */
public final class BundledHosts {
    private BundledHosts() {
    }

    public static void load() throws IOException {
        try (InputStreamReader in = new InputStreamReader(
                RuntimeEnvironment.getApplication().getAssets().open("hostUrl.json"), StandardCharsets.UTF_8)) {
            // The anonymous TypeToken subclass keeps the generic map type at run time, which Gson
            // needs in order to build a Map<String, String>.
            UrlManager.put(new Gson().fromJson(JsonParser.parseReader(in).getAsJsonObject().get("navs"),
                    new TypeToken<Map<String, String>>() { }.getType()));
        }
    }
}
