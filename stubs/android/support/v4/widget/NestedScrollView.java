/* Stand-in for the Android Support Library class of this name, which SmartRefreshLayout 2.x (built against the support library) links to; this app runs on AndroidX. */
package android.support.v4.widget;

import android.content.Context;
import android.widget.FrameLayout;

/** Only checked with instanceof by SmartRefreshLayout; the app's scroll views are AndroidX ones. */
public abstract class NestedScrollView extends FrameLayout {
    public NestedScrollView(Context context) {
        super(context);
    }

    public abstract void fling(int velocityY);
}
