/*
 * Stand-in for the Android Support Library class of this name, which SmartRefreshLayout 2 (built
 * against the Support Library, not AndroidX) links to. It hands on to the AndroidX class that
 * replaced it.
 */
package android.support.v4.content;

import android.content.Context;

public class ContextCompat {
    public static int getColor(Context context, int id) {
        return androidx.core.content.ContextCompat.getColor(context, id);
    }
}
