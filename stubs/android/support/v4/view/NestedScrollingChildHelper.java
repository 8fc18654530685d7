/*
 * Stand-in for the Android Support Library class of this name, which SmartRefreshLayout 2 (built
 * against the Support Library, not AndroidX) links to. It hands on to the AndroidX class that
 * replaced it.
 */
package android.support.v4.view;

import android.view.View;

public class NestedScrollingChildHelper extends androidx.core.view.NestedScrollingChildHelper {
    public NestedScrollingChildHelper(View view) {
        super(view);
    }
}
