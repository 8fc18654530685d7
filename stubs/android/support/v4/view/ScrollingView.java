/* Stand-in for the Android Support Library class of this name, which SmartRefreshLayout 2.x (built against the support library) links to; this app runs on AndroidX. */
package android.support.v4.view;

/** Only checked with instanceof by SmartRefreshLayout; no view of this app implements it. */
public interface ScrollingView {
}
