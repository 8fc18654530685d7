/*
 * Stand-in for the Android Support Library class of this name, which SmartRefreshLayout 2 (built
 * against the Support Library) names in instanceof checks and calls. The app uses the AndroidX
 * views, so no view is ever of this class.
 */
package android.support.design.widget;

public class CoordinatorLayout {
}
