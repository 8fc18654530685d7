package com.chad.library.adapter.base.animation;

import android.animation.Animator;
import android.view.View;

/** BRVAH 2.x (completes the library package held here): animators for an item view as it appears. */
public interface BaseAnimation {
    Animator[] getAnimators(View view);
}
