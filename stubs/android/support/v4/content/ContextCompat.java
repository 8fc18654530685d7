/* Stand-in for the Android Support Library class of this name, which SmartRefreshLayout 2.x (built against the support library) links to; this app runs on AndroidX. */
package android.support.v4.content;

import android.content.Context;

public class ContextCompat {
    public static int getColor(Context context, int id) {
        return androidx.core.content.ContextCompat.getColor(context, id);
    }
}
