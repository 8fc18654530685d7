package com.yy.mobile.rollingtextview.order

/**
 * Which way a column rolls (completes the held rolling-text package): SCROLL_DOWN brings the
 * next char in from above, SCROLL_UP from below.
 */
enum class ScrollDirection(val value: Int) {
    SCROLL_UP(-1),
    SCROLL_DOWN(1),
}
