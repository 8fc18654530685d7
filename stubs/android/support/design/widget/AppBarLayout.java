/* Stand-in for the Android Support Library class of this name, which SmartRefreshLayout 2.x (built against the support library) links to; this app runs on AndroidX. */
package android.support.design.widget;

import android.content.Context;
import android.widget.LinearLayout;

/** Only reached through a support CoordinatorLayout, which this app never has. */
public abstract class AppBarLayout extends LinearLayout {
    public AppBarLayout(Context context) {
        super(context);
    }

    public abstract int getTotalScrollRange();

    public abstract void addOnOffsetChangedListener(OnOffsetChangedListener listener);

    public interface OnOffsetChangedListener {
        void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset);
    }
}
