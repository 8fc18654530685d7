package com.lee.module_base.base.fragment;

import androidx.fragment.app.Fragment;

/**
 * Follows whether a fragment is on screen (resumed, not hidden, visible to the user in a pager)
 * and reports the first time it shows and each change after.
 */
final class LazyVisibility {

    interface Listener {
        void onFirstVisible();

        void onVisibleChange(boolean visible);
    }

    private final Fragment fragment;
    private final Listener listener;
    private boolean visible;
    private boolean shownOnce;

    LazyVisibility(Fragment fragment, Listener listener) {
        this.fragment = fragment;
        this.listener = listener;
    }

    void update() {
        boolean now = fragment.isResumed() && !fragment.isHidden() && fragment.getUserVisibleHint()
                && fragment.getView() != null;
        if (now == visible) {
            return;
        }
        visible = now;
        if (now && !shownOnce) {
            shownOnce = true;
            listener.onFirstVisible();
        }
        listener.onVisibleChange(now);
    }

    void reset() {
        visible = false;
    }
}
