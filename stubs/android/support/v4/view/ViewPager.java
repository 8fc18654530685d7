/* Stand-in for the Android Support Library class of this name, which SmartRefreshLayout 2.x (built against the support library) links to; this app runs on AndroidX. */
package android.support.v4.view;

import android.content.Context;
import android.view.ViewGroup;

/** Only checked with instanceof by SmartRefreshLayout; the app's pagers are AndroidX ones. */
public abstract class ViewPager extends ViewGroup {
    public ViewPager(Context context) {
        super(context);
    }
}
