package com.belvolio;

import android.content.res.AssetManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowArscAssetManager14;

import java.io.IOException;
import java.util.LinkedHashSet;

/**
 * Robolectric's asset manager lists every file under a folder of the resource APK with its path
 * (normal/a/img.png); a device lists only the folder's own entries (normal). This keeps those, so
 * code that walks asset folders (EmojiManager) sees them as on a device. Registered for every run
 * in robolectric.properties.
 */
@Implements(value = AssetManager.class, minSdk = 34)
public class AssetDirs extends ShadowArscAssetManager14 {
    @Implementation(minSdk = 34)
    protected static String[] nativeList(long ptr, String path) throws IOException {
        String[] all = ShadowArscAssetManager14.nativeList(ptr, path);
        if (all == null) {
            return null;
        }
        LinkedHashSet<String> own = new LinkedHashSet<>();
        for (String name : all) {
            own.add(name.contains("/") ? name.substring(0, name.indexOf('/')) : name);
        }
        return own.toArray(new String[0]);
    }
}
