/* Stand-in for the Android Support Library class of this name, which SmartRefreshLayout 2.x (built against the support library) links to; this app runs on AndroidX. */
package android.support.v4.view;

import android.view.View;
import android.view.ViewGroup;

/** Does its work through AndroidX's helper of the same name. */
public class NestedScrollingParentHelper {
    private final androidx.core.view.NestedScrollingParentHelper helper;

    public NestedScrollingParentHelper(ViewGroup viewGroup) {
        helper = new androidx.core.view.NestedScrollingParentHelper(viewGroup);
    }

    public void onNestedScrollAccepted(View child, View target, int axes) {
        helper.onNestedScrollAccepted(child, target, axes);
    }

    public void onStopNestedScroll(View target) {
        helper.onStopNestedScroll(target);
    }

    public int getNestedScrollAxes() {
        return helper.getNestedScrollAxes();
    }
}
