package com.lee.module_base.view;

import android.content.Context;
import android.util.AttributeSet;

import com.opensource.svgaplayer.SVGAImageView;

/**
 * The animated pendant/badge over an avatar. setDelete(false) while it plays an animation: the
 * animation is dropped when the view leaves the window, so a reused row never shows a stale
 * frame; setDelete(true) while it shows a still picture, which is kept.
 */
public class HeadSvgaImageView extends SVGAImageView {

    private boolean delete;

    public HeadSvgaImageView(Context context) {
        super(context);
    }

    public HeadSvgaImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDelete(boolean delete) {
        this.delete = delete;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (!delete) {
            clear();
        }
    }
}
