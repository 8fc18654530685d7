/* Stand-in for the Android Support Library class of this name, which SmartRefreshLayout 2.x (built against the support library) links to; this app runs on AndroidX. */
package android.support.v7.widget;

import android.content.Context;
import android.view.ViewGroup;

/** Only checked with instanceof by SmartRefreshLayout; the app's lists are AndroidX ones. */
public abstract class RecyclerView extends ViewGroup {
    public RecyclerView(Context context) {
        super(context);
    }

    public abstract boolean fling(int velocityX, int velocityY);
}
