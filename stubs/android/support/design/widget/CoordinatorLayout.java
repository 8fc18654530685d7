/* Stand-in for the Android Support Library class of this name, which SmartRefreshLayout 2.x (built against the support library) links to; this app runs on AndroidX. */
package android.support.design.widget;

import android.content.Context;
import android.view.ViewGroup;

/** Only checked with instanceof by SmartRefreshLayout; the app's coordinator layouts are AndroidX ones. */
public abstract class CoordinatorLayout extends ViewGroup {
    public CoordinatorLayout(Context context) {
        super(context);
    }
}
