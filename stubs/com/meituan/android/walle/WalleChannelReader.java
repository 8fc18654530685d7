// Stand-in for Walle (com.meituan.android.walle.WalleChannelReader): reads the channel written
// into the APK signing block; an app not installed from a channel APK has none, so null.
package com.meituan.android.walle;

import android.content.Context;

public final class WalleChannelReader {
    private WalleChannelReader() {
    }

    public static String getChannel(Context context) {
        return null;
    }

    public static String get(Context context, String key) {
        return null;
    }
}
